/*
 * Opens the URL passed in the "url_data" extra inside a WebView, with back, forward and home
 * buttons, a progress bar and a banner ad. onCreate reads the extra and binds the views, then
 * calls action and then loadPage. action loads the ad and wires the buttons. loadPage configures
 * the WebView and loads the URL. The home button calls loadPage again, which reapplies the
 * settings and clients and returns to the starting URL instead of moving through history.
 */
package mitedex.paythonapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class data_link extends AppCompatActivity {
    public static Context context;
    public WebView web;
    public ProgressBar pgbar;
    public Button back, next, home, reload;
    String url = "", prv_url = "";
    public static NetworkInfo networkInfo;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_link);

        Bundle extra = getIntent().getExtras();
        // full_data sends this extra when a decrypted entry starts with "#".
        url = extra.getString("url_data");
        Toast.makeText(getApplicationContext(), url, Toast.LENGTH_SHORT).show();
        mAdView = findViewById(R.id.ad_view);
        context = getApplicationContext();
        web = findViewById(R.id.web);
        back = findViewById(R.id.back);
        next = findViewById(R.id.next);
        home = findViewById(R.id.home);
        pgbar = findViewById(R.id.pgbr);
        // action must come after every findViewById above, because it uses mAdView, home, back and
        // next directly.
        action();
        loadPage();
    }

    public void action() {

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The canGoBack and canGoForward checks make these buttons do nothing at either
                // end of the history.
                if (web.canGoBack()) {
                    web.goBack();
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (web.canGoForward()) {
                    web.goForward();

                }

            }
        });

    }

    public void loadPage() {

        // Every call reapplies these settings, including each press of home.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setAllowFileAccessFromFileURLs(true);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });

        // With a WebViewClient set, followed links load inside this WebView. The progress bar is
        // visible from onPageStarted until onPageFinished.
        web.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pgbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pgbar.setVisibility(View.GONE);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }
        });
        // url always holds the extra read in onCreate, so home reloads that original address even
        // after the user has navigated elsewhere.
        web.loadUrl(url);
        prv_url = web.getUrl();
    }
}
