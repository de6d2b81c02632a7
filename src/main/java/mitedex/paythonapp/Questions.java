/*
 * Page that lists questions from the database and opens one in full_data when tapped. onCreateView
 * inflates the layout, stores its ListView in LTV, fills it through LoadData and then attaches the
 * click listener through Action. LoadData parses the JSON text from Fragment_Main.DB into parallel
 * name and link lists for CustomQuestion_Adapter. A tap passes the row's shown name as the lookup
 * key, with table "question" and column "name".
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

import mitedex.paythonapp.adapter.CustomQuestion_Adapter;

public class Questions extends Fragment {
    /**
     * Set only in onCreateView; LoadData and Action dereference it, so they must not run before it
     * is assigned.
     */
    public ListView LTV;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.questions, container, false);
        LTV = view.findViewById(R.id.questions_LTV);
        LoadData();
        Action();
        return view;
    }

    public void LoadData() {
        ArrayList<String> Name_List = new ArrayList<>();
        ArrayList<String> Link_List = new ArrayList<>();
        try {
            // Expects an object whose "questions" array holds objects with NAME and LINK strings;
            // a malformed text or a missing key throws and lands in the catch below. Row i goes to
            // index i in both lists, so e.g. Tutorial and Sheet give names [Tutorial, Sheet] with
            // their links in the same order.
            JSONArray groups = new JSONObject(Fragment_Main.DB.GetQuestion_list()).getJSONArray("questions");
            for (int i = 0; i < groups.length(); i++) {
                Name_List.add(groups.getJSONObject(i).getString("NAME"));
                Link_List.add(groups.getJSONObject(i).getString("LINK"));
            }
            // The adapter is set only after every row has parsed, so one bad row leaves the list
            // with no adapter at all.
            LTV.setAdapter(new CustomQuestion_Adapter(getActivity(), Name_List, Link_List));
        } catch (Exception e) {
            // The toast names the page and carries the exception message.
            Toast.makeText(getContext(), "Question " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void Action() {
        LTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The key is the visible name text of the tapped row, not its position, and
                // full_data looks it up in the name column.
                TextView title = view.findViewById(R.id.q_lt);
                startActivity(new Intent(getContext(), full_data.class)
                        .putExtra("id", title.getText().toString()).putExtra("tb", "question").putExtra("col", "name"));
            }
        });
    }
}
