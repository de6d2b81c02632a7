/*
 * Launcher activity that opens the app's database into the static DB field, shows the Topics,
 * Questions and Videos fragments as three swipeable pages, and starts the update check on every
 * creation. DB is assigned before the pager gets its adapter, because the Topics and Questions
 * pages read Fragment_Main.DB while building their lists. The options menu carries one handled
 * item, which opens the about screen.
 */
package mitedex.paythonapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import mitedex.paythonapp.DB.Database;

/**
 * Launcher: the Topics, Questions and Videos lists as three pages, and the update check.
 */
public class Fragment_Main extends AppCompatActivity {
    /**
     * Shared with the pages, which reach it statically; each onCreate replaces it with a new
     * Database on the application context.
     */
    public static Database DB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DB = new Database(getApplicationContext());
        setContentView(R.layout.fragment_main);

        ViewPager pager = findViewById(R.id.pager);
        // A limit of 2 keeps pages up to two away from the current one alive, so with three pages
        // all of them are created and kept, and each page's list is built once.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            final String[] titles = {"Topics", "Questions", "Videos"};

            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 gives Videos; getCount holds positions to 0–2.
                return position == 0 ? new Topics() : position == 1 ? new Questions() : new Videos();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // Runs on each creation, so a recreated activity checks again; it gets the same DB the
        // pages read.
        new updateCheck(DB, this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about) {
            startActivity(new Intent(this, about.class));
            return true;
        }
        // Items other than about fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
