/*
 * A background task that compares a remote version key with the one kept in Database and, when the
 * two differ, downloads all topics, questions and videos into the local tables. doInBackground
 * only enqueues a CheckUpdate Volley request. Its listener compares keys and, on a mismatch, calls
 * GetOffline, which enqueues Download_All_data; that request's listener parses the reply and
 * writes to the database. Volley delivers responses on the main thread, so the Toasts inside the
 * listeners run there. All work after enqueueing happens in these listeners, not in
 * doInBackground.
 */
package mitedex.paythonapp;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import mitedex.paythonapp.DB.CheckUpdate;
import mitedex.paythonapp.DB.Database;
import mitedex.paythonapp.DB.Download_All_data;
import mitedex.paythonapp.DB.update_key;

class updateCheck extends AsyncTask<Void, Void, Void> {
    Context context;
    Database DB;
    /**
     * Only the Check_data listener sets this, and only after a key mismatch.
     */
    boolean status = false;
    String key = "";

    public updateCheck(Database db, Context context) {
        this.context = context;
        this.DB = db;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (status) {

        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Check_data();
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * This returns the current value of key right after enqueueing. The listener overwrites key
     * only later, when the response arrives, so the first call returns "".
     */
    public String Check_Key() {
        try {

            Response.Listener<String> ListenerKey = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    key = response;
                }
            };
            update_key request = new update_key("update", ListenerKey);
            // Each call builds a new RequestQueue through Volley.newRequestQueue.
            RequestQueue queue = Volley.newRequestQueue(context);
            queue.add(request);

        } catch (Exception e) {

        }
        return key;
    }

    public void Check_data() {
        Response.Listener<String> Listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String Set_key = response.trim();
                    // Both sides are trimmed and compared case-insensitively, so "V2\n" and "v2"
                    // count as equal and no download follows.
                    if (Set_key.equalsIgnoreCase(DB.GetStatus().trim())) {
                        Toast.makeText(context, "Application is Updated", Toast.LENGTH_LONG).show();
                    } else {
                        // The new key goes to GetOffline, so it is stored only after the download
                        // succeeds and parses.
                        GetOffline(Set_key);
                        status = true;

                    }
                } catch (Exception e) {
                    Toast.makeText(context, "error" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        };
        CheckUpdate check = new CheckUpdate("BI", Listener);
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(check);

    }

    public void GetOffline(final String Set_key) {

        Response.Listener<String> responseListener = new Response.Listener<String>() {


            @Override
            public void onResponse(String response) {

                try {
                    // The reply is expected to be a JSON array whose first element holds "topics",
                    // "questions" and "videos" arrays. Each item in them has lowercase "name" and
                    // "link" keys.
                    JSONArray groups = new JSONArray(response);
                    JSONArray topic = groups.getJSONObject(0).getJSONArray("topics");
                    JSONArray question = groups.getJSONObject(0).getJSONArray("questions");
                    JSONArray videos = groups.getJSONObject(0).getJSONArray("videos");

                    final ArrayList<String> topic_Name_List = new ArrayList<>();
                    final ArrayList<String> topic_Link_List = new ArrayList<>();

                    final ArrayList<String> question_Name_List = new ArrayList<>();
                    final ArrayList<String> question_Link_List = new ArrayList<>();

                    final ArrayList<String> videos_Name_List = new ArrayList<>();
                    final ArrayList<String> videos_Link_List = new ArrayList<>();


                    // As with the other two arrays, index j of each name list and index j of each
                    // link list come from the same object, which keeps each pair aligned for the
                    // inserts.
                    JSONObject[] subject_object = new JSONObject[topic.length()];


                    for (int i = 0; i < topic.length(); i++) {

                        subject_object[i] = topic.getJSONObject(i);
                    }

                    for (int j = 0; j < subject_object.length; j++) {


                        topic_Name_List.add(subject_object[j].getString("name"));
                        topic_Link_List.add(subject_object[j].getString("link"));


                    }


                    JSONObject[] quest_object = new JSONObject[question.length()];


                    for (int i = 0; i < question.length(); i++) {

                        quest_object[i] = question.getJSONObject(i);
                    }

                    for (int j = 0; j < quest_object.length; j++) {


                        question_Name_List.add(quest_object[j].getString("name"));
                        question_Link_List.add(quest_object[j].getString("link"));

                    }

                    JSONObject[] video_object = new JSONObject[videos.length()];


                    for (int i = 0; i < videos.length(); i++) {

                        video_object[i] = videos.getJSONObject(i);
                    }

                    for (int j = 0; j < video_object.length; j++) {


                        videos_Name_List.add(video_object[j].getString("name"));
                        videos_Link_List.add(video_object[j].getString("link"));

                    }

                    // The database is touched only after all three arrays have parsed, so a parse
                    // error above leaves the old tables and the old key in place. The tables are
                    // emptied first, so the inserts replace the old rows instead of adding to
                    // them.
                    DB.empty_tables();
                    DB.UpdateStatus(Set_key);
                    DB.InsertInto_Topic(topic_Name_List, topic_Link_List);
                    DB.InsertInto_Question(question_Name_List, question_Link_List);
                    DB.InsertInto_Video(videos_Name_List, videos_Link_List);
                    Toast.makeText(context, "App Updated Sucessful \n Restart Application.", Toast.LENGTH_LONG).show();


                } catch (Exception e) {
                    // Any parse or database failure ends here with a toast, and status stays as
                    // the Check_data listener set it.
                    Toast.makeText(context, "Loading Error " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        };

        Download_All_data connect = new Download_All_data(responseListener);
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(connect);

    }
}
