/*
 * Robolectric tests that drive the app the way a user would: start() writes one topic, two
 * questions and one video through a Database on the application context and builds Fragment_Main,
 * whose own Database then reads those rows. page() finds a page's ListView among the activity's
 * fragments, tap() clicks a row and returns the intent the click starts, and text() reads a
 * TextView from a freshly built row. The tests then follow each tap into full_data, data_link or
 * VideoPlayer and check what that screen shows or starts. They also cover the encoder's round trip
 * and the about screen's back handling.
 */
package mitedex.paythonapp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mitedex.paythonapp.DB.Database;
import mitedex.paythonapp.DB.encrypte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Gives a mutable ArrayList, the type the Database insert methods take.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Fragment_Main over one topic, two questions and one video put into the app's database. */
    private static Fragment_Main start() {
        Database db = new Database(RuntimeEnvironment.getApplication());
        encrypte code = new encrypte();
        // Topic and question links are stored encoded, as the app expects to decode them when
        // showing; the video id is stored as it is.
        db.InsertInto_Topic(list("Loops"), list(code.code_encrypte("<b>Loops</b> repeat")));
        db.InsertInto_Question(list("Tutorial", "Sheet"),
                list(code.code_encrypte("#https://docs.python.org/3/"), code.code_encrypte("@sheet.pdf")));
        db.InsertInto_Video(list("Basics"), list("rfscVS0vtbw"));
        // setup() runs the activity through create, start and resume, so the pager has attached
        // its pages before the tests look for them.
        return Robolectric.buildActivity(Fragment_Main.class).setup().get();
    }

    private static ListView page(Fragment_Main main, Class<? extends Fragment> type) {
        // The fragment manager can hold fragments that are no pages, so each one is matched by
        // type and its root view is taken as the list.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return (ListView) page.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Taps row position as a person would and gives the activity that the tap starts. */
    private static Intent tap(Fragment_Main main, Class<? extends Fragment> type, int position) {
        ListView list = page(main, type);
        // performItemClick needs a row view; getView builds a fresh one from the adapter, so the
        // listener reads that row's TextViews (q_lt or tid) just as on a real tap.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Takes the intent of the activity the click started off the recorded queue.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheThreeListsAndTheMenuOpensAbout() {
        Fragment_Main main = start();
        // One topic was seeded, so the Topics list has exactly one row, named Loops.
        assertEquals(1, page(main, Topics.class).getCount());
        assertEquals("Loops", text(page(main, Topics.class), 0, R.id.topics_name));
        assertEquals(2, page(main, Questions.class).getCount());
        assertEquals("Sheet", text(page(main, Questions.class), 1, R.id.q_lt));
        assertEquals("Basics", text(page(main, Videos.class), 0, R.id.video_name));

        // Clicking the menu item must start the about activity.
        shadowOf(main).clickMenuItem(R.id.about);
        assertEquals(about.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedTopicShowsItsContent() {
        Intent open = tap(start(), Topics.class, 0);
        assertEquals(full_data.class.getName(), open.getComponent().getClassName());
        // Builds full_data from the tap's intent, so it sees the same id, table and column extras.
        full_data content = Robolectric.buildActivity(full_data.class, open).setup().get();
        // The stored topic is HTML; the msg view shows its text with the markup rendered away.
        assertEquals("Loops repeat", ((TextView) content.findViewById(R.id.msg)).getText().toString());
    }

    @Test
    public void aTappedQuestionOpensItsWebPageOrItsFile() {
        Fragment_Main main = start();
        // The first question's link starts with "#", so full_data hands the address on to
        // data_link as url_data and finishes itself.
        full_data page = Robolectric.buildActivity(full_data.class, tap(main, Questions.class, 0)).setup().get();
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(data_link.class.getName(), link.getComponent().getClassName());
        assertEquals("https://docs.python.org/3/", link.getStringExtra("url_data"));
        assertTrue(page.isFinishing());

        // The second question's link starts with "@", so full_data starts an ACTION_VIEW whose
        // address ends in that file name.
        full_data file = Robolectric.buildActivity(full_data.class, tap(main, Questions.class, 1)).setup().get();
        Intent view = shadowOf(file).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://files.example/App/All/files/sheet.pdf", view.getDataString());
    }

    @Test
    public void aTappedVideoPlaysInVideoPlayer() {
        Intent play = tap(start(), Videos.class, 0);
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, play).setup().get();
        // VideoPlayer sets a bare WebView as its content, so it is the only child of the content
        // frame.
        WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/rfscVS0vtbw", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void encodedContentDecodesExactly() {
        encrypte code = new encrypte();
        String text = "<b>Hello</b> x='1' \"y\"=2 {list(*)}";
        // The round trip must give back the text exactly, markup, quotes and braces included, on
        // each of 100 runs.
        for (int i = 0; i < 100; i++) {
            assertEquals(text, code.code_decrypte(code.code_encrypte(text)));
        }
    }

    @Test
    public void webPageLoadsAndMovesThroughItsHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), data_link.class)
                .putExtra("url_data", "https://docs.python.org/3/");
        data_link page = Robolectric.buildActivity(data_link.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web);
        // data_link loads the url_data extra into its web view on start.
        assertEquals("https://docs.python.org/3/", web.getUrl());

        // Robolectric's WebView keeps no history of its own: record the page and a link followed from it.
        shadowOf(web).pushEntryToHistory("https://docs.python.org/3/");
        // With two history entries, back returns to the first page and next moves forward to the
        // second.
        shadowOf(web).pushEntryToHistory("https://docs.python.org/3/tutorial/");
        page.findViewById(R.id.back).performClick();
        assertEquals("https://docs.python.org/3/", web.getUrl());
        page.findViewById(R.id.next).performClick();
        assertEquals("https://docs.python.org/3/tutorial/", web.getUrl());
    }

    @Test
    public void aboutShowsTheDeveloperAndClosesOnTheSecondBack() {
        // The about screen shows the developer's name; the first back press leaves it open and
        // only the second finishes it.
        about screen = Robolectric.buildActivity(about.class).setup().get();
        assertEquals("Alex Doe", ((TextView) screen.findViewById(R.id.name)).getText().toString().trim());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
