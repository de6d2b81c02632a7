/*
 * Loads one stored value chosen by the "tb", "col" and "id" extras and decrypts it with encrypte.
 * The result then goes one of three ways: a "@" value opens a remote file in an external viewer, a
 * "#" value opens a page in data_link, and any other value is rendered as HTML in the msg view.
 * Both link branches finish this activity, so back skips it and returns to the caller.
 */
package mitedex.paythonapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

import mitedex.paythonapp.DB.Database;
import mitedex.paythonapp.DB.encrypte;

public class full_data extends AppCompatActivity {

    Context context;
    Database DB;
    TextView message;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_data);
        DB = new Database(getApplicationContext());
        context = getApplicationContext();
        Bundle extra = getIntent().getExtras();
        String id = extra.getString("id");
        String tb_name = extra.getString("tb");

        String col_name = extra.getString("col");
        message = findViewById(R.id.msg);

        String msg = DB.Getvalue(tb_name, col_name, id);

        try {

            String txt = new encrypte().code_decrypte(msg);
            // "@" prefix: remote file, "#" prefix: web page, otherwise HTML text
            if (txt.startsWith("@")) {
                // substring(1) drops the marker, so "@a.pdf" appends "a.pdf" to the base path.
                String link = "http://files.example/App/All/files/" + txt.substring(1, txt.length());
                Intent intent_link = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(intent_link);
                finish();
            } else if (txt.startsWith("#")) {
                // The marker is dropped and surrounding spaces are trimmed, so "# page.html "
                // becomes "page.html".
                String url_link = txt.substring(1, txt.length()).trim();
                Intent intent_obj_link = new Intent(context, data_link.class);
                intent_obj_link.putExtra("url_data", url_link);
                startActivity(intent_obj_link);
                finish();
            } else {
                // This plain text is overwritten at once by the HTML-parsed version below, which
                // is what remains on screen.
                message.setText(txt);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    message.setText(Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY)); //for 24 api and more
                } else {
                    message.setText(Html.fromHtml(txt));//for below 24 api
                }
            }
        } catch (Exception e) {

            // A decryption or parsing failure is only logged, so the message view stays blank.
            e.printStackTrace();
        }
    }

}
