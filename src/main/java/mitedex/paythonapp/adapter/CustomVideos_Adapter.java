/*
 * Shows videos in a list; each row, inflated from video_list, shows the title from data and the
 * path from Path at the same position, and Glide loads a thumbnail built from that path into the
 * logo view.
 */
package mitedex.paythonapp.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mitedex.paythonapp.R;

public class CustomVideos_Adapter extends ArrayAdapter {

    Activity activity;
    ArrayList data=new ArrayList();
    ArrayList Path=new ArrayList();
    /**
     * fix_img and imgName wrap a path into an image address: path "xyz" becomes fix_img + "xyz" +
     * "/1.jpg".
     */
    String fix_img="https://img.youtube.com/vi/";
    String imgName="/1.jpg";
    public CustomVideos_Adapter(Activity activity, ArrayList data,ArrayList path)
    {
        // The row count comes from data, so path must be at least as long; this layout is not used
        // for rows, since getView inflates video_list.
        super(activity,R.layout.question_list,data);
        this.activity=activity;
        this.data=data;
        this.Path=path;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater layoutInflater=activity.getLayoutInflater();
        View rowView=layoutInflater.inflate(R.layout.video_list,null,true);

        ImageView Logo=rowView.findViewById(R.id.video_logo);
        TextView V_title=rowView.findViewById(R.id.video_name);
        TextView V_path=rowView.findViewById(R.id.video_path);
        ImageView Download=rowView.findViewById(R.id.video_download);
        V_title.setText(data.get(position).toString());
        V_path.setText(Path.get(position).toString());
            // Paths of 0 or 1 characters load nothing, leaving the logo as the layout defines it.
            if (Path.get(position).toString().length()>1)
            {
                Glide.with(getContext())
                        .load(fix_img+Path.get(position)+imgName)
                        .into(Logo);
            }
        return rowView;
    }
}
