/*
 * Shows a list of videos read from JSON stored in the app database and opens a player for the
 * tapped entry. onCreateView inflates the layout and binds LTV, then LoadData fills the list
 * through CustomVideos_Adapter and Action attaches the click listener. Both of those methods
 * dereference LTV, so they must run after it is bound. A tap reads the link back out of the tapped
 * row and passes it to VideoPlayer as the "path" extra.
 */
package mitedex.paythonapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import mitedex.paythonapp.adapter.CustomVideos_Adapter;

public class Videos extends Fragment {
    public ListView LTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.videos, container, false);
        LTV = view.findViewById(R.id.video_LTV);
        LoadData();
        Action();
        return view;
    }

    public void LoadData() {
        final ArrayList<String> Name_List = new ArrayList<>();
        final ArrayList<String> Link_List = new ArrayList<>();
        // The stored string is expected to hold an object with a "videos" array whose items carry
        // "NAME" and "LINK" keys.
        String jsonStr = Fragment_Main.DB.GetVideo_list();


        try {
            JSONObject main_obj = new JSONObject(jsonStr);

            JSONArray groups = main_obj.getJSONArray("videos");
            final JSONObject[] group_object = new JSONObject[groups.length()];

            for (int i = 0; i < groups.length(); i++) {
                group_object[i] = groups.getJSONObject(i);
            }

            // Entry k of Name_List and entry k of Link_List both come from the same JSON object,
            // which keeps the two lists index-aligned for the adapter.
            for (int k = 0; k < group_object.length; k++) {


                Name_List.add(group_object[k].getString("NAME"));
                Link_List.add(group_object[k].getString("LINK"));


            }

            CustomVideos_Adapter adapter = new CustomVideos_Adapter(getActivity(), Name_List, Link_List);
            LTV.setAdapter(adapter);
        } catch (Exception e) {
            // A null string, bad JSON or a missing key lands here, so no adapter is set and the
            // list stays empty.
            Toast.makeText(getContext(), "Question " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public void Action() {

        LTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path comes from the row's video_path text rather than from Link_List, so
                // this depends on the adapter writing the link into that view.
                TextView textview = view.findViewById(R.id.video_path);
                String path = textview.getText().toString();
                Intent i = new Intent(getContext(), VideoPlayer.class);
                i.putExtra("path", path);
                startActivity(i);


            }
        });
    }

}
