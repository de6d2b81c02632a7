/*
 * Keeps a local SQLite copy of three lists (topics, questions and videos), each row a name and a
 * link, plus a data table holding one status string. Callers fill the lists with the InsertInto
 * methods and clear them with empty_tables. They read the lists back either as JSON text through
 * the Get..._list methods or one link at a time through Getvalue. Every method opens the database
 * through getWritableDatabase, which runs onCreate on first use, and stores the handle in the
 * shared ddbb field, reassigning it before use.
 */
package mitedex.paythonapp.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Database extends SQLiteOpenHelper {

    /**
     * Paired with version 1 in the constructor, so onCreate runs once per install; onUpgrade would
     * only run if that version number were raised.
     */
    private static final String DB_NAME = "new_py_db.db";// database name

    /*Colum of table*/
    private final static String NAME = "name";
    private final static String LINK = "link";

    /*Table Topics Colum Name*/
    private final static String TID = "tid";
    private final static String TOPIC = "topic";

    /*Table Question Colum Name*/
    private final static String QID = "qid";
    private final static String QUESTION = "question";

    /*Table Videos Colum Name*/
    private final static String VID = "vid";
    private final static String VIDEO = "video";

    //database
    private SQLiteDatabase ddbb;

    public Database(Context context) {
        super(context, DB_NAME, null, 1);
    }

    /**
     * Column order matters: the read methods fetch by index, so in all three list tables 0 is the
     * id, 1 the name and 2 the link.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        /*Tables*/
        String topics = " Create Table topic( " +
                TID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                NAME + " TEXT," +
                LINK+" TEXT ) ";

        String questions = " Create Table question( " +
                QID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                NAME + " TEXT," +
                LINK + " TEXT)";

        String videos = " Create Table video(" +
                VID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                NAME + " TEXT," +
                LINK +" TEXT)";

        String data_table="Create Table data(status Text)";

        db.execSQL(topics);
        db.execSQL(questions);
        db.execSQL(videos);
        db.execSQL(data_table);
        // The data table gets its only row here; UpdateStatus updates rather than inserts, so
        // GetStatus depends on this row existing.
        db.execSQL("insert into data(status) values('empty')");

    }
    /**
     * Removes every row from the three list tables but leaves the status row; AUTOINCREMENT ids
     * keep counting, so reloaded rows get new, higher ids instead of restarting at 1.
     */
    public void empty_tables()
    {
        ddbb = getWritableDatabase();
        ddbb.execSQL("delete from  topic");
        ddbb.execSQL("delete from question");
        ddbb.execSQL("delete from video");
    }
    /**
     * The UPDATE has no WHERE clause, so it rewrites every row of data, which onCreate leaves at
     * one; status is bound as a parameter, so quotes in it need no escaping.
     */
    public void UpdateStatus(String status)
    {
        ddbb= getWritableDatabase();
        String q="update data set status=?";
        ddbb.execSQL(q, new Object[]{status});
        ddbb.close();
    }
    /**
     * Returns column 0 of the first row of data, the status, or "" when the table has no rows.
     */
    public  String GetStatus()
    {
        String status="";
        ddbb= getWritableDatabase();
        String q="Select * from data";
        Cursor cursor=ddbb.rawQuery(q,null);
        if (cursor.moveToFirst())
        {
            status=cursor.getString(0).toString();
        }
        cursor.close();
        ddbb.close();
        return status;
    }
    /**
     * Stores name.get(i) with link.get(i) as one row for each index of name, using each element's
     * toString; link needs at least as many elements as name, or get throws after the earlier rows
     * are already written, since no transaction wraps the loop.
     */
    public void InsertInto_Question(ArrayList name,ArrayList link)
    {
        ddbb= getWritableDatabase();
        for (int i=0;i<name.size();i++) {

            ContentValues cv=new ContentValues();
            cv.put(NAME,name.get(i).toString());
            cv.put(LINK,link.get(i).toString());
            ddbb.insert("question",null,cv);
        }
        ddbb.close();
    }
    /**
     * Same index pairing as InsertInto_Question, written to video.
     */
    public void InsertInto_Video(ArrayList name,ArrayList link)
    {
        ddbb= getWritableDatabase();
        for (int i=0;i<name.size();i++) {

            ContentValues cv=new ContentValues();
            cv.put(NAME,name.get(i).toString());
            cv.put(LINK,link.get(i).toString());
            ddbb.insert("video",null,cv);
        }
        ddbb.close();
    }
    /**
     * Same index pairing, written to topic.
     */
    public void InsertInto_Topic(ArrayList name,ArrayList link)
    {
        ddbb= getWritableDatabase();
        for (int i=0;i<name.size();i++) {

            ContentValues cv=new ContentValues();
            cv.put(NAME,name.get(i).toString());
            cv.put(LINK,link.get(i).toString());
            ddbb.insert("topic",null,cv);
        }
        ddbb.close();
    }
    /**
     * Returns {"topics":[{"TID":..,"NAME":..,"LINK":..},...]} in the order the cursor yields rows;
     * an empty table gives {"topics":[]}.
     */
    public  String GetTopic_list()
    {
        ddbb= getWritableDatabase();
        int i=0;
        JSONObject jo=new JSONObject();
        JSONArray arr=new JSONArray();
        JSONObject jo_inside=new JSONObject();
        String q= "Select * from topic"  ;
        Cursor cursor=ddbb.rawQuery(q,null);
        if(cursor.moveToFirst()){
            do {
                // A NULL column makes getString return null and toString throw, so the catch drops
                // that row; i only advances after a full row, keeping the array without gaps, and
                // the partly filled object is overwritten key by key by the next row.
                try {
                    jo_inside.put("TID", cursor.getString(0).toString());
                    jo_inside.put("NAME", cursor.getString(1).toString());
                    jo_inside.put("LINK", cursor.getString(2).toString());
                    arr.put(i,jo_inside);
                    i++;
                    // A fresh object per row is needed because arr holds a reference to the one
                    // just added; reusing it would make every entry show the last row.
                    jo_inside=new JSONObject();
                }
                catch (Exception e)
                {

                }
            }while (cursor.moveToNext());
        }
        try {

            jo.put("topics",arr);
        }
        catch (Exception e)
        {

        }
        cursor.close();
        ddbb.close();
        return jo.toString();
    }
    /**
     * Same shape as GetTopic_list, under "questions" with the id key "QID".
     */
    public  String GetQuestion_list()
    {
        ddbb= getWritableDatabase();
        int i=0;
        JSONObject jo=new JSONObject();
        JSONArray arr=new JSONArray();
        JSONObject jo_inside=new JSONObject();
        String q= "Select * from question"  ;
        Cursor cursor=ddbb.rawQuery(q,null);
        if(cursor.moveToFirst()){
            do {
                try {
                    jo_inside.put("QID", cursor.getString(0).toString());
                    jo_inside.put("NAME", cursor.getString(1).toString());
                    jo_inside.put("LINK", cursor.getString(2).toString());
                    arr.put(i,jo_inside);
                    i++;
                    jo_inside=new JSONObject();
                }
                catch (Exception e)
                {

                }
            }while (cursor.moveToNext());
        }
        try {

            jo.put("questions",arr);
        }
        catch (Exception e)
        {

        }
        cursor.close();
        ddbb.close();
        return jo.toString();
    }
    /**
     * Same as the other list readers but under "videos", and each entry carries only NAME and
     * LINK; the vid column is not read.
     */
    public  String GetVideo_list()
    {
        ddbb= getWritableDatabase();
        int i=0;
        JSONObject jo=new JSONObject();
        JSONArray arr=new JSONArray();
        JSONObject jo_inside=new JSONObject();
        String q= "Select * from video"  ;
        Cursor cursor=ddbb.rawQuery(q,null);
        if(cursor.moveToFirst()){
            do {
                try {

                    jo_inside.put("NAME", cursor.getString(1).toString());
                    jo_inside.put("LINK", cursor.getString(2).toString());
                    arr.put(i,jo_inside);
                    i++;
                    jo_inside=new JSONObject();
                }
                catch (Exception e)
                {

                }
            }while (cursor.moveToNext());
        }
        try {
            jo.put("videos",arr);
        }
        catch (Exception e)
        {

        }
        cursor.close();
        ddbb.close();
        return jo.toString();
    }

    /**
     * Returns column 2 (the link in topic, question and video) of the first row whose column Who
     * equals where, or "" if none match; table and Who go into the SQL text as given, only where
     * is bound. Example: Getvalue("topic","name","Loops") gives that topic's link. A row without a
     * usable column 2, as in data or a NULL link, has its exception printed and yields "".
     */
    public String Getvalue(String table,String Who, String where)
    {
        String Value="";
        ddbb=getWritableDatabase();
        String q= "Select * from "+ table+ " where "+ Who+ "=?" ;
        Cursor cursor=ddbb.rawQuery(q,new String[]{where});
        if(cursor.moveToFirst()){
            try
            {
                Value= cursor.getString(2).toString();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        cursor.close();
        ddbb.close();
        return Value;
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {



    }

}
