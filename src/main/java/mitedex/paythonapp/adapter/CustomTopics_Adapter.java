/*
 * Shows topics in a list; each row, inflated from topics_list, shows the name, path and id found
 * at the same position of three parallel lists.
 */
package mitedex.paythonapp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mitedex.paythonapp.R;

public class CustomTopics_Adapter extends ArrayAdapter {
    Activity activity;
    ArrayList data=new ArrayList();
    ArrayList path=new ArrayList();
    ArrayList TID=new ArrayList();
    /**
     * The row count is the size of data, so path and TID must be at least as long.
     */
    public CustomTopics_Adapter(Activity activity, ArrayList data, ArrayList path, ArrayList TID)
    {
        // This layout would only be used by ArrayAdapter's own getView, which is overridden, so
        // rows really come from topics_list.
        super(activity,R.layout.question_list,data);
        this.activity=activity;
        this.data=data;
        this.path=path;
        this.TID=TID;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater layoutInflater=activity.getLayoutInflater();
        View rowView=layoutInflater.inflate(R.layout.topics_list,null,true);

        TextView T_title=rowView.findViewById(R.id.topics_name);
        TextView T_path=rowView.findViewById(R.id.topics_path);
        TextView tid=rowView.findViewById(R.id.tid);

        tid.setText(TID.get(position).toString());
        T_title.setText(data.get(position).toString());
        T_path.setText(path.get(position).toString());
        return rowView;
    }
}
