package mitedex.paythonapp;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: Fragment_Main runs its update check against
 * the backend that -Dbackend.url names, then a restarted Fragment_Main prints its three lists.
 * Not a test (surefire passes it over); run it with: mvn test -Dtest=Start -Dbackend.url=...
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Lets the main looper run, so that Volley's answers arrive, until done or the time is up. */
    static boolean idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    @Test
    public void run() throws InterruptedException {
        Robolectric.buildActivity(Fragment_Main.class).setup();
        idleUntil(() -> false, 5000);
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println("Update check: " + (toast == null ? "no answer from the backend" : toast));

        Fragment_Main main = Robolectric.buildActivity(Fragment_Main.class).setup().get();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (!(page.getView() instanceof ListView)) {
                continue; // Glide's own fragment, no page
            }
            ListView list = (ListView) page.getView();
            System.out.println(page.getClass().getSimpleName() + ":");
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("  " + list.getItemAtPosition(i));
            }
        }
    }
}
