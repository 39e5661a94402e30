/*
 * Tests what saving a finished workout records, reusing WorkoutPlayerTest's helpers to run a
 * workout to its end screen. The checks cover the challenge_result row and its exercise rows, the
 * update of that same row on day 2, the challenge status after day 30, the FirebaseAnalytics log
 * events read through ShadowLog, and the Google Fit session inserted for a signed-in user. setUp
 * and tearDown delegate to WorkoutPlayerTest's so that preferences and statics match. tearDown
 * also revokes the sign-in so that no account carries into later tests.
 */
package com.syrotec.thirtydayfitchallenges;

import static com.syrotec.thirtydayfitchallenges.WorkoutPlayerTest.count;
import static com.syrotec.thirtydayfitchallenges.WorkoutPlayerTest.openWorkout;
import static com.syrotec.thirtydayfitchallenges.WorkoutPlayerTest.page;
import static com.syrotec.thirtydayfitchallenges.WorkoutPlayerTest.runToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.SessionsClient;
import com.google.android.gms.fitness.data.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** J41 the result rows of a finished workout, J73 its Google Fit session. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutResultTest {

    /** Statics outlive a test in this JVM: drop what the workout changed (WorkoutPlayerTest's), and the sign-in. */
    @After
    public void tearDown() throws Exception {
        new WorkoutPlayerTest().tearDown();
        // Revokes the account recorded by the Google Fit test so that later tests start signed
        // out.
        GoogleSignIn.getClient(null, new GoogleSignInOptions.Builder().build()).revokeAccess();
    }

    @Before
    public void setUp() {
        new WorkoutPlayerTest().setUp();
        // Starting false means the assert after Save shows that the save itself set the flag.
        MainActivity.ratePending = false;
    }

    static String lastAnalyticsEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // Takes the newest entry. With no entry logged, get(-1) throws.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void dayOneInsertsTheResultAndDayTwoUpdatesIt() throws Exception {
        MainActivity activity = openWorkout().get();
        MainActivity.WorkoutFragment f = page(activity);
        f.notes = "Felt strong"; // as the notes dialog keeps it
        runToEnd(f);
        f.saveButton.performClick();
        // The click sets the flag synchronously, before the looper runs.
        assertTrue(MainActivity.ratePending); // until the home page built next takes it up (J54)
        ShadowLooper.idleMainLooper();
        Cursor c = MainActivity.database.rawQuery("SELECT challenge_result_name, challenge_result_days_total,"
                + " challenge_result_days_completed, challenge_result_level, challenge_result_notes FROM challenge_result", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // Expected values are name, 30 total days, 1 completed, level 0, and the note set on the
        // fragment.
        assertEquals("Abs Challenge|30|1|0|Felt strong",
                c.getString(0) + "|" + c.getInt(1) + "|" + c.getInt(2) + "|" + c.getInt(3) + "|" + c.getString(4));
        c.close();
        c = MainActivity.database.rawQuery("SELECT exercise_id, challenge_result_exercise_list_count_actual"
                + " FROM challenge_result_exercise_list ORDER BY challenge_result_exercise_list_sort_order", null);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) rows.append(c.getInt(0)).append('=').append(c.getInt(1)).append(' ');
        c.close();
        // Rows are listed as exercise id = actual count in item order: 37 recorded the 3 reps
        // shown, and 23 recorded the 2 s timed item.
        assertEquals("37=3 1=1 53=1 23=2 ", rows.toString());
        assertTrue(lastAnalyticsEvent().contains("workout_completed"));
        assertTrue(lastAnalyticsEvent().contains("workout_id=1"));
        assertTrue(lastAnalyticsEvent().contains("google_fit=NO"));
        // Saving shuts the player's TextToSpeech down.
        assertTrue(shadowOf(f.textToSpeech).isShutdown());

        // Day 2: the card now opens day 2, whose page loads the notes of the latest result.
        WorkoutPlayerTest.tapHomeCard(activity, activity.getString(R.string.db_MyChallenge_001_Name));
        activity.findViewById(R.id.fab_Play).performClick();
        ShadowLooper.idleMainLooper();
        MainActivity.WorkoutFragment day2 = page(activity);
        assertEquals("Day 2/30 - Abs Challenge", day2.titleText.getText().toString());
        assertEquals("Felt strong", day2.notes);
        runToEnd(day2);
        day2.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        // Day 2 updates the same row instead of adding one: 1 row, 2 days completed, and 4 + 4 = 8
        // exercise rows.
        assertEquals(1, count("SELECT COUNT(*) FROM challenge_result"));
        assertEquals(2, count("SELECT challenge_result_days_completed FROM challenge_result"));
        assertEquals(8, count("SELECT COUNT(*) FROM challenge_result_exercise_list"));
    }

    @Test
    public void lastDayCompletesTheChallenge() throws Exception {
        // Day 30 is the challenge's last day, so saving it finishes the challenge.
        MainActivity activity = openWorkout(() -> MainActivity.currentDayNumber = 30).get();
        MainActivity.WorkoutFragment f = page(activity);
        runToEnd(f);
        f.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        // count reads the single status value of challenge 1.
        assertEquals(3, count("SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 1"));
    }

    @Test
    public void connectedUserGetsAGoogleFitSession() throws Exception {
        MainActivity activity = openWorkout().get();
        // The result is answered with the request code the activity uses for the Fit sign-in.
        activity.requestGoogleFitPermissions();
        GoogleSignIn.recordSignInResult("user@example.com");
        activity.onActivityResult(753, Activity.RESULT_OK, null);
        MainActivity.WorkoutFragment f = page(activity);
        runToEnd(f);
        // Inserted sessions accumulate across tests, so the new session is found at index before.
        int before = SessionsClient.getInsertedSessions().size();
        f.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        List<Session> sessions = SessionsClient.getInsertedSessions();
        assertEquals(before + 1, sessions.size());
        Session session = sessions.get(before);
        assertEquals("Completed Workout", session.getDescription());
        assertEquals("circuit_training", session.getActivity());
        long end = session.getEndTime(TimeUnit.MILLISECONDS);
        // The identifier is the package name, a colon, then the end time in milliseconds.
        assertEquals("com.syrotec.thirtydayfitchallenges:" + end, session.getIdentifier());
        // 600000 ms is 10 minutes between the session's start and end.
        assertEquals(600000L, end - session.getStartTime(TimeUnit.MILLISECONDS));
        assertTrue(lastAnalyticsEvent().contains("google_fit=YES"));
        assertTrue(ShadowLog.getLogsForTag(MainActivity.logTag).stream()
                .anyMatch(l -> l.msg.equals("Session insert was successful!")));
    }
}
