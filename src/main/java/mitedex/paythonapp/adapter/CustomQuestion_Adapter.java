/*
 * Shows questions in a list, each row inflated from question_list with the title from data and the
 * text from Path at the same position.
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

public class CustomQuestion_Adapter extends ArrayAdapter {

    Activity activity;
    ArrayList Path=new ArrayList<>();

    ArrayList data=new ArrayList();
    /**
     * The row count comes from data through the superclass, so Path must hold at least as many
     * elements, or getView throws for the extra positions.
     */
    public CustomQuestion_Adapter(Activity activity, ArrayList data,ArrayList Path)
    {
        super(activity,R.layout.question_list,data);
        this.activity=activity;
        this.data=data;
        this.Path=Path;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater layoutInflater=activity.getLayoutInflater();
        View rowView=layoutInflater.inflate(R.layout.question_list,null,true);

        TextView Q_title=rowView.findViewById(R.id.q_lt);
        TextView Q_path=rowView.findViewById(R.id.q_path);
        // Elements are shown through toString, so both lists may hold any objects.
        Q_title.setText(data.get(position).toString());
        Q_path.setText(Path.get(position).toString());
        return rowView;
    }
}
