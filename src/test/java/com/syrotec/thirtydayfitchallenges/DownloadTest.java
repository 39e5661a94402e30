/*
 * Checks that tapping a running challenge whose exercise media are missing fetches them over HTTP
 * from a local WebHostStub server before the information page opens. start points
 * MainActivity.webHost at the server and marks challenge 1 running in the database.
 * tapChallengeOneAndWait then pumps the main looper until the progress bar hides. For the cancel
 * case, holdAnswers puts a relay between the app and the server, so the second request's answer
 * stays blocked on the release semaphore while back is pressed. stopHost stops the server and
 * hands out permits, so no relay thread stays parked.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import app.workout.Exercise;
import webhost.WebHostStub;

/** J76: the exercise media are fetched from the web host (stand-in on 127.0.0.1) when missing. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Null until holdAnswers runs; closing it in stopHost makes the accept loop's accept() throw,
     * which ends that thread.
     */
    private ServerSocket relay;
    /**
     * Starts with no permits, so every counted request after the first waits in acquire until the
     * test or stopHost releases permits.
     */
    private final Semaphore release = new Semaphore(0);

    /**
     * Order matters: the server stops, then 1000 permits wake any relay thread still waiting, then
     * the relay closes to end its accept loop.
     */
    @After
    public void stopHost() throws IOException {
        WebHostStub.stop();
        release.release(1000);
        if (relay != null) relay.close();
    }

    /** Sets a relay before the stand-in: it counts the requests and holds each answer after the first until released. */
    private void holdAnswers(AtomicInteger requests) throws IOException {
        int port = URI.create(MainActivity.webHost).getPort();
        // Port 0 lets the system pick a free port; the relay listens on loopback only, with a
        // backlog of 50.
        relay = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        MainActivity.webHost = "http://127.0.0.1:" + relay.getLocalPort();
        // One daemon thread per connection, so a request held in acquire never stops later
        // connections from being accepted.
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = relay.accept();
                    Thread t = new Thread(() -> {
                        try (Socket c = client) {
                            // A client that stalls mid-header hits this 20-second read timeout,
                            // which ends the thread through the IOException catch.
                            c.setSoTimeout(20000);
                            InputStream in = c.getInputStream();
                            ByteArrayOutputStream head = new ByteArrayOutputStream();
                            int b;
                            while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n") && (b = in.read()) != -1) head.write(b);
                            if (head.size() == 0) return; // the app's bare connect() sends nothing
                            // The first counted request passes straight through, and the second
                            // and later ones block; in backOnHomeCancelsBetweenFiles the count
                            // reaches 2 and that thread waits.
                            if (requests.incrementAndGet() > 1) release.acquire();
                            // Each request gets its own server connection, and the answer is
                            // copied back to the app until the server closes its side.
                            try (Socket host = new Socket(InetAddress.getLoopbackAddress(), port)) {
                                host.getOutputStream().write(head.toByteArray());
                                host.getInputStream().transferTo(c.getOutputStream());
                            }
                        } catch (IOException | InterruptedException e) {
                            // the connection ends
                        }
                    });
                    // Daemon threads, so a relay thread still blocked after the tests cannot keep
                    // the JVM alive.
                    t.setDaemon(true);
                    t.start();
                }
            } catch (IOException e) {
                // closed after the test
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Serves the given media folder and starts the app with challenge 1 running and its media missing. */
    private MainActivity start(File media) throws Exception {
        // Port 0 is passed in and the port actually used is returned, then written into webHost
        // for the app to call.
        int port = WebHostStub.start(0, media, Files.createTempFile("feedback", ".txt").toFile());
        MainActivity.webHost = "http://127.0.0.1:" + port;
        // HomeTest.start empties the media folder, which is why challenge 1's media are missing
        // here.
        MainActivity activity = HomeTest.start();
        // Status 2 makes the challenge count as running, so the tap below starts the download
        // rather than offering levels.
        HomeTest.reloadHome(activity, "UPDATE my_challenge SET my_challenge_status = 2 WHERE my_challenge_id = 1");
        return activity;
    }

    /** Taps challenge 1: the download shows its progress, then ends. */
    private void tapChallengeOneAndWait(MainActivity activity) throws Exception {
        HomeTest.card(activity, 1).performClick();
        // Right after the tap, the progress bar shows, the content frame is hidden and the play
        // button stays hidden.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_frame).getVisibility());
        assertFalse(MainActivity.playButton.isOrWillBeShown());
        // Polls up to 1000 times at 10 ms each (about 10 s), pumping the main looper so the
        // download's callbacks on the main thread are delivered.
        for (int i = 0; i < 1000 && activity.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // After finishing, the status text keeps the last progress line, ending in 100%.
        assertEquals(activity.getString(R.string.generic_downloading) + "\n100%", activity.statusText.getText().toString());
        // 800 is the page a running built-in challenge opens, as in
        // HomeTest.runningBuiltInChallengeOpensInformation.
        assertEquals(800, MainActivity.currentPage);
    }

    @Test
    public void missingMediaAreDownloadedThenInformationOpens() throws Exception {
        tapChallengeOneAndWait(start(new File("stubs/webhost/media")));
        for (Exercise e : MainActivity.workoutExercises) {
            // The assertion message is the file name, so a failure names the missing file; no
            // _temp_ copy may remain next to it.
            assertTrue(e.url, new File(MainActivity.externalFilesPath, e.url).length() > 0);
            assertFalse(new File(MainActivity.externalFilesPath, "_temp_" + e.url).exists());
        }
        assertTrue(new File(MainActivity.externalFilesPath, ".nomedia").exists());
    }

    @Test
    public void failedFileIsSkipped() throws Exception {
        // The served files are copied into a temporary folder, so one can be deleted without
        // touching the shared stubs folder.
        File media = Files.createTempDirectory("media").toFile();
        for (File f : new File("stubs/webhost/media").listFiles()) Files.copy(f.toPath(), new File(media, f.getName()).toPath());
        MainActivity activity = start(media);
        String lost;
        // LIMIT 1 without ORDER BY takes whichever list row SQLite returns first; any exercise of
        // challenge 1 serves the purpose.
        try (Cursor c = MainActivity.database.rawQuery("SELECT exercise_url FROM exercise WHERE exercise_id ="
                + " (SELECT exercise_id FROM my_challenge_exercise_list WHERE my_challenge_id = 1 LIMIT 1)", null)) {
            c.moveToFirst();
            lost = c.getString(0);
        }
        // Deleted from the served folder only, so the server cannot answer for it while the other
        // files stay available.
        new File(media, lost).delete();
        tapChallengeOneAndWait(activity);
        // The failed file leaves nothing behind, while the download still ends at 100% on page
        // 800, as tapChallengeOneAndWait asserted.
        assertFalse(new File(MainActivity.externalFilesPath, lost).exists());
        int present = 0;
        for (Exercise e : MainActivity.workoutExercises) if (new File(MainActivity.externalFilesPath, e.url).exists()) present++;
        assertTrue(present > 0);
    }

    @Test
    public void previewDownloadsItsMissingExercise() throws Exception {
        MainActivity activity = start(new File("stubs/webhost/media"));
        // Empty files for every exercise mean the tap opens the information page without a
        // download; the first one is then deleted alone.
        HomeTest.mediaPresent();
        HomeTest.card(activity, 1).performClick();
        ShadowLooper.idleMainLooper();
        File file = new File(MainActivity.externalFilesPath, MainActivity.workoutExercises[0].url);
        file.delete();
        HomeTest.list(activity.findViewById(R.id.content_frame), R.id.recyclerView_WorkoutInformation_Exercise)
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageButton_WorkoutInformationExerciseItem_Play).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(801, MainActivity.currentPage);
        for (int i = 0; i < 1000 && activity.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(file.length() > 0);
        assertEquals(801, MainActivity.currentPage);
    }

    @Test
    public void backOnHomeCancelsBetweenFiles() throws Exception {
        MainActivity activity = start(new File("stubs/webhost/media"));
        AtomicInteger requests = new AtomicInteger();
        holdAnswers(requests);
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        HomeTest.card(activity, 1).performClick();
        ShadowLooper.idleMainLooper();
        // Kept now, because the app may drop or replace loadTask after back, and its status is
        // polled below.
        AsyncTask task = activity.loadTask;
        // The first file is served; the second one's answer is held while back is pressed.
        for (int i = 0; i < 1000 && requests.get() < 2; i++) Thread.sleep(10);
        // Delivers the progress update for the first finished file.
        ShadowLooper.idleMainLooper();
        int files = MainActivity.workoutExercises.length;
        assertTrue(files > 2);
        // With N files, one done shows (int)(100f / N); for example, N = 7 gives 14%.
        assertEquals(activity.getString(R.string.generic_downloading) + "\n" + (int) (100f / files) + "%", activity.statusText.getText().toString());
        // Back is pressed while the second answer is still held by the relay.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Frees the held request and any later ones, so an extra request would show up in the
        // count below rather than block.
        release.release(files);
        for (int i = 0; i < 1000 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
        // Exactly two: the held second file completes, and the task stops before asking for a
        // third.
        assertEquals(2, requests.get());
        assertTrue(new File(MainActivity.externalFilesPath, MainActivity.workoutExercises[0].url).exists());
        assertFalse(new File(MainActivity.externalFilesPath, MainActivity.workoutExercises[files - 1].url).exists());
        // -1 is home, the page reloadHome shows through showFragment(-1).
        assertEquals(-1, MainActivity.currentPage);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_frame).getVisibility());
    }
}
