/*
 * Scrambles a string reversibly: code_encrypte wraps the text in random digits, substitutes each
 * character through a fixed alphabet and swaps quotes, = , > and < for other symbols.
 * code_decrypte undoes those steps in reverse order and cuts the wrapping off. The two methods
 * share only the alphabet literal, which must stay identical in both.
 */
package mitedex.paythonapp.DB;

import java.util.Random;

public class encrypte {
    public encrypte()
    {

    }
    public String code_encrypte(String text)
    {
        Random r = new Random();
        // nextDouble is below 1, so prefix lies in 1000000000..9999999999, always 10 digits, and
        // suffix in 100000..999999, always 6 digits; "ab" therefore pads to 18 characters.
        long prefix= 1000000000L + (long)(r.nextDouble() * (10000000000L - 1000000000L));
        long suffix=(long)Math.floor(Math.random()*900000)+100000;
        String padded=prefix+text+suffix;
        String result="";
        String standard="QWERTYUIOPLKJHGFDSAZXCVBNM1234567890mnbvcxzlkjhgfdsaqwertyuiop{()}*&";
        String mirrored= new StringBuffer(standard).reverse().toString();
        // mirrored is standard reversed, so each character maps to its mirrored position. Running
        // the loop twice restores the text, which is why code_decrypte reuses it. Characters
        // outside the alphabet pass through unchanged.
        for (int i=0;i<padded.length();i++)
        {
            Character ch=padded.charAt(i);
            int index=mirrored.indexOf(ch);
            if (index!=-1)
            {
                ch=standard.charAt(index);
            }
            result=result+ch;
        }
        // String.replace already replaces every occurrence, so each loop body runs once; the
        // substitute symbols lie outside the alphabet, so decryption's mapping leaves them for its
        // own swaps.
        do
        {
            result=result.replace("'","£");
        }while (result.indexOf("'")>-1);

        do
        {
            result=result.replace('"','¢');
        }while (result.indexOf('"')>-1);


        do
        {
            result=result.replace("=","¤");
        }while (result.indexOf("=")>-1);

        do
        {
            result=result.replace(">","¥");
        }while (result.indexOf('>')>-1);

        do
        {
            result=result.replace("<","§");
        }while (result.indexOf("<")>-1);

        return result;
    }
    /**
     * Input must be at least 16 characters, the padded length of an empty text, or substring
     * throws; 18 characters come back as substring(10, 12), two characters.
     */
    public String code_decrypte(String original)
    {
        String result="";
        String standard="QWERTYUIOPLKJHGFDSAZXCVBNM1234567890mnbvcxzlkjhgfdsaqwertyuiop{()}*&";
        String mirrored= new StringBuffer(standard).reverse().toString();
        for (int i=0;i<original.length();i++)
        {
            Character ch=original.charAt(i);
            int index=mirrored.indexOf(ch);
            if (index!=-1)
            {
                ch=standard.charAt(index);
            }
            result=result+ch;
        }

        do
        {
            result=result.replace("£","'");
        }while (result.indexOf("£")>-1);

        do
        {
            result=result.replace('¢','"');
        }while (result.indexOf('¢')>-1);


        do
        {
            result=result.replace("¤","=");
        }while (result.indexOf("¤")>-1);

        do
        {
            result=result.replace("¥",">");
        }while (result.indexOf("¥")>-1);

        do
        {
            result=result.replace("§","<");
        }while (result.indexOf("§")>-1);

        // strip the 10-digit prefix and 6-character suffix added by code_encrypte
        return result.substring(10, result.length()-6);
    }
}
