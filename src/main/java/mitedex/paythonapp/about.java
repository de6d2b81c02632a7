/*
 * An about screen that shows a scrolling name through an HTML marquee and preloads an interstitial
 * ad. The ad is shown on the first back press, and the screen closes on the second.
 */
package mitedex.paythonapp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class about extends AppCompatActivity {
    Button rateus, submit;
    Context context;
    TextView dev_name;
    EditText Feedback;
    String DeveloperName = "";
    /**
     * This field is static, so it is shared across instances and replaced by each onCreate.
     */
    public static InterstitialAd mInterstitialAd;
    int back = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        try {

            dev_name = findViewById(R.id.name);
            context = getApplicationContext();

            GetDeveloperName();

            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            Toast.makeText(context, "Error" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The counter starts at 0, so the first press shows the ad and moves back to 1, and every
        // later press finishes the activity.
        if (back == 0) {
            mInterstitialAd.show();
            back++;
        } else {
            finish();
        }
    }

    public void GetDeveloperName() {
        // The two-argument fromHtml overload exists only from API 24, so older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dev_name.setText(Html.fromHtml("<marquee>Alex Doe</marquee> ", Html.FROM_HTML_MODE_LEGACY)); //for 24 api and more
        } else {
            dev_name.setText(Html.fromHtml("<marquee>Alex Doe</marquee>"));//for below 24 api
        }

    }

}
