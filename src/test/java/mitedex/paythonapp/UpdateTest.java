/*
 * Tests the update check and download against a real HTTP backend: a Backend.java process serves a
 * temporary data file, and the backend.url system property points the app at it. Each start of
 * Fragment_Main runs the update check, which ends with a toast, after which the downloaded rows
 * appear in the app's database. Rewriting the data file changes the key the backend answers, which
 * drives the test from a first download through an unchanged key, a failed download and a fresh
 * download that replaces every row. The backend is started once before the class and stopped after
 * it.
 */
package mitedex.paythonapp;

import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mitedex.paythonapp.DB.Database;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Update and download against the backend stand-in in stubs/backend, started as the README starts it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * One backend process for the whole class, destroyed in stopBackend.
     */
    private static Process backend;
    /**
     * A temporary copy of the sample, so that the test can rewrite it without touching the sample
     * itself.
     */
    private static Path data;

    @BeforeClass
    public static void startBackend() throws Exception {
        data = Files.createTempFile("backend", ".txt");
        Files.copy(Paths.get("stubs/backend/sample.txt"), data, REPLACE_EXISTING);
        int port;
        // Binding port 0 gives a free port, which is released again for the backend to take.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Runs Backend.java as a single source file with target/classes on the class path, as it
        // uses the app's encrypte; its output goes to target/backend.log.
        backend = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", "target/classes", "stubs/backend/Backend.java", String.valueOf(port), data.toString())
                .redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
        // Must be set before any Fragment_Main starts, since the update check takes its backend
        // address from this property.
        System.setProperty("backend.url", "http://127.0.0.1:" + port);
        // Polls every 100 ms until a connection succeeds, failing the class once 60 seconds pass
        // without one.
        for (long deadline = System.currentTimeMillis() + 60000; ; Thread.sleep(100)) {
            try (Socket up = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                assertTrue("backend stand-in did not start", System.currentTimeMillis() < deadline);
            }
        }
    }

    @AfterClass
    public static void stopBackend() {
        // Clearing the property keeps later test classes from using a backend that is gone.
        backend.destroy();
        System.clearProperty("backend.url");
    }

    private static int rows(String list, String key) throws Exception {
        return new JSONObject(list).getJSONArray(key).length();
    }

    /** Starts Fragment_Main and gives the toast that its update check ends with. */
    private static String startAndCheck() throws Exception {
        // Clears earlier toasts, so only a toast from this start can end the wait.
        ShadowToast.reset();
        Robolectric.buildActivity(Fragment_Main.class).setup();
        assertTrue(Start.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 20000));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void startDownloadsOnceAndAgainWhenTheDataChanges() throws Exception {
        Database db = new Database(RuntimeEnvironment.getApplication());
        // An empty database downloads: the sample file gives 3 topics, 2 questions and 2 videos.
        assertTrue(startAndCheck().startsWith("App Updated Sucessful"));
        // Rows may arrive after the toast, so the test waits for a video id from the sample before
        // counting.
        assertTrue(Start.idleUntil(() -> db.GetVideo_list().contains("NSbOtYzIQI0"), 20000));
        assertEquals(3, rows(db.GetTopic_list(), "topics"));
        assertEquals(2, rows(db.GetQuestion_list(), "questions"));
        assertEquals(2, rows(db.GetVideo_list(), "videos"));
        // The stored status is the key from this download; later steps compare against it.
        String key = db.GetStatus();

        // The same file gives the same key, so the second start reports that the app is up to date
        // and downloads nothing.
        assertEquals("Application is Updated", startAndCheck());
        assertEquals(3, rows(db.GetTopic_list(), "topics"));
        Intent open = new Intent().putExtra("id", "1").putExtra("tb", "topic").putExtra("col", "tid");
        full_data topic = Robolectric.buildActivity(full_data.class, open).setup().get();
        assertTrue(((TextView) topic.findViewById(R.id.msg)).getText().toString().contains("x = 1 makes x refer to 1."));

        // A fresh updateCheck's Check_Key fills its key field with the backend's answer, which
        // must equal the stored status.
        updateCheck check = new updateCheck(db, RuntimeEnvironment.getApplication());
        check.Check_Key();
        assertTrue(Start.idleUntil(() -> key.equals(check.key), 20000));

        // The key changes but the download fails (the stand-in cannot read its file): rows, key and toasts stay as they were.
        Files.write(data, new byte[] {(byte) 0xff});
        ShadowToast.reset();
        Robolectric.buildActivity(Fragment_Main.class).setup();
        // Within 3 seconds neither a toast nor a new stored key may appear, so idleUntil must
        // return false.
        assertFalse(Start.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null || !key.equals(db.GetStatus()), 3000));
        assertEquals(3, rows(db.GetTopic_list(), "topics"));

        // Two valid lines give a new key and a download that replaces all rows: 1 topic, 0
        // questions, 1 video, and a new stored key.
        Files.write(data, Arrays.asList("topic\tStrings\t<p>Text in quotes</p>", "video\tStrings\tk9TUPpGqYTo"), UTF_8);
        assertTrue(startAndCheck().startsWith("App Updated Sucessful"));
        assertTrue(Start.idleUntil(() -> db.GetVideo_list().contains("k9TUPpGqYTo"), 20000));
        assertTrue(db.GetTopic_list().contains("Strings"));
        assertEquals(1, rows(db.GetTopic_list(), "topics"));
        assertEquals(0, rows(db.GetQuestion_list(), "questions"));
        assertEquals(1, rows(db.GetVideo_list(), "videos"));
        assertTrue(!key.equals(db.GetStatus()));
    }
}
