/*
 * Page that lists topics from the database and opens one in full_data when tapped. onCreateView
 * inflates the layout, stores its ListView in LTV, fills it through LoadData and then attaches the
 * click listener through Action. LoadData parses the JSON text from Fragment_Main.DB into three
 * index-aligned lists (name, link, TID) for CustomTopics_Adapter. A tap sends the row's TID as the
 * key, with table "topic" and column "tid", so topics are found by id rather than by name.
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

import mitedex.paythonapp.adapter.CustomTopics_Adapter;

public class Topics extends Fragment {
    /**
     * Set only in onCreateView; LoadData and Action both need it, so they run after the layout is
     * inflated.
     */
    public ListView LTV;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.topics, container, false);
        LTV = view.findViewById(R.id.topics_LTV);
        LoadData();
        Action();
        return view;
    }

    public void LoadData() {
        ArrayList<String> Name_List = new ArrayList<>();
        ArrayList<String> Link_List = new ArrayList<>();
        ArrayList<String> Tid_List = new ArrayList<>();
        try {
            // Expects an object whose "topics" array holds objects with TID, NAME and LINK
            // strings; any malformed text or missing key throws into the catch below.
            JSONArray groups = new JSONObject(Fragment_Main.DB.GetTopic_list()).getJSONArray("topics");
            for (int i = 0; i < groups.length(); i++) {
                // One row object per index keeps the three lists aligned: the TID, name and link
                // of row i all sit at index i.
                JSONObject row = groups.getJSONObject(i);
                Tid_List.add(row.getString("TID"));
                Name_List.add(row.getString("NAME"));
                Link_List.add(row.getString("LINK"));
            }
            // The adapter is set only once every row has parsed; on any failure the list keeps no
            // adapter and a toast reports it.
            LTV.setAdapter(new CustomTopics_Adapter(getActivity(), Name_List, Link_List, Tid_List));
        } catch (Exception e) {
            Toast.makeText(getContext(), "Topics " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void Action() {
        LTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the TID from the row's tid view; the adapter puts it there, and it becomes
                // the full_data key, e.g. "1" opens the topic whose tid is 1.
                TextView tid = view.findViewById(R.id.tid);
                startActivity(new Intent(getContext(), full_data.class)
                        .putExtra("id", tid.getText().toString()).putExtra("tb", "topic").putExtra("col", "tid"));
            }
        });
    }
}
