/*
 * Robolectric tests of the progress page and its trophy grid. openProgress commits the
 * preferences, starts MainActivity, optionally seeds result rows through addResult into
 * MainActivity.database, then taps the bottom-bar progress item and drains the main looper.
 * trophyGrid and cardText read the laid-out cards that the tests check: lifetime totals, card text
 * and alpha for earned versus locked trophies, the popup's share chooser with a provider URI, and
 * both branches of the Google Fit button. The seeded rows and preferences must be in place before
 * the tap, because the page reads them when it is built.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** J50-J53: the progress page 807, its trophy popup with share, and the Google Fit button. */
@RunWith(RobolectricTestRunner.class)
public class TrophyTest {

    /** Starts the app (Google Fit connected or not) and taps the progress item of the bottom bar. */
    static MainActivity openProgress(boolean fitConnected, boolean withResults) {
        // commit() writes synchronously, so the activity built next reads these values on its
        // first launch. The caller chooses the Fit flag.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("userAcceptedTermsAndPrivacy", true).putString("pref_general_gender", "m")
                .putBoolean("userAcceptedGoogleFit", fitConnected).commit();
        // setup() drives create, start and resume. MainActivity.database is used by addResult, so
        // seeding has to come after this line.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (withResults) {
            // Challenge 1 done twice (latest 15 days), custom challenge 101 once; 3 + 2 + 1 exercise rows.
            addResult(1, 1000L, 30, 3);
            // Challenge 1's later row (time 2000) has 15 days, which is the figure the first
            // trophy card shows. Three rows give the "3" lifetime workouts, and 3 + 2 + 1 exercise
            // rows give the "6".
            addResult(1, 2000L, 15, 2);
            addResult(101, 3000L, 5, 1);
        }
        // The rows are already inserted, so the page built by this tap counts them.
        activity.findViewById(R.id.action_BottomNavigationView_MyChallenge).performClick();
        // Drains the fragment transaction and the list layout so that getChildAt finds the cards.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Inserts one challenge_result row, then exerciseRows child rows linked to it by the returned
     * row id, with exercise ids 1..exerciseRows.
     */
    static void addResult(int challengeId, long time, int days, int exerciseRows) {
        ContentValues result = new ContentValues();
        result.put("my_challenge_id", challengeId);
        result.put("challenge_result_datetime", time);
        result.put("challenge_result_days_completed", days);
        long id = MainActivity.database.insert("challenge_result", null, result);
        for (int i = 0; i < exerciseRows; i++) {
            ContentValues row = new ContentValues();
            row.put("challenge_result_id", id);
            row.put("exercise_id", i + 1);
            MainActivity.database.insert("challenge_result_exercise_list", null, row);
        }
    }

    static RecyclerView trophyGrid(MainActivity activity) {
        // The grid is looked up from the whole decor view through HomeTest.list.
        return HomeTest.list(activity.getWindow().getDecorView(), R.id.recyclerView_WorkoutTrophy_BuiltInWorkoutCounts);
    }

    static String cardText(RecyclerView grid, int i) {
        // Reads card i's caption. Only children the RecyclerView has laid out can be reached this
        // way.
        return ((TextView) grid.getChildAt(i).findViewById(R.id.textView_WorkoutTrophy)).getText().toString();
    }

    @Test
    public void progressPageShowsLifetimeCountsAndTrophyGrid() {
        MainActivity activity = openProgress(false, true);
        assertEquals("3", ((TextView) activity.findViewById(R.id.textView_WorkoutResult_Lifetime_Workouts_Top)).getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.textView_WorkoutResult_Lifetime_Exercises_Top)).getText().toString());

        RecyclerView grid = trophyGrid(activity);
        // Ten cards are expected; index 0 is challenge 1 and index 9 is the custom-challenge card.
        assertEquals(10, grid.getChildCount());
        int total = MainActivity.getMyChallenges()[0].getTotalDays();
        // The percentage is truncated, not rounded. With a 30-day total, 15 * 100.0 / 30 = 50.0
        // gives "50%"; with 7 days of 30 it would be 23.33 and show "23%".
        assertEquals(activity.getString(R.string.db_MyChallenge_001_Name) + "\n" + (int) (15 * 100.0 / total) + "%", cardText(grid, 0));
        assertEquals(1.0f, grid.getChildAt(0).findViewById(R.id.imageView_WorkoutTrophy).getAlpha(), 0.001);
        // Card 1 has no result rows, so it is expected to be dimmed to 0.4.
        assertEquals(0.4f, grid.getChildAt(1).findViewById(R.id.imageView_WorkoutTrophy).getAlpha(), 0.001);
        assertTrue(cardText(grid, 9).startsWith(activity.getString(R.string.WorkoutTrophy_CardView_BuiltInWorkoutCounts_Item_Custom_Title) + "\n"));
        // The custom card is fully opaque because custom challenge 101 has one result.
        assertEquals(1.0f, grid.getChildAt(9).findViewById(R.id.imageView_WorkoutTrophy).getAlpha(), 0.001);
    }

    @Test
    public void earnedTrophySharesItsImageThroughTheFileProvider() {
        MainActivity activity = openProgress(false, true);
        // Card 0 is challenge 1, which has results, so its trophy is earned and shareable.
        trophyGrid(activity).getChildAt(0).findViewById(R.id.cardView_WorkoutTrophy).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(((TextView) popup.findViewById(R.id.textView_WorkoutTrophyPopup_title)).getText().toString()
                .startsWith(activity.getString(R.string.db_MyChallenge_001_Name)));

        popup.findViewById(R.id.textView_WorkoutTrophyPopup_share_button).performClick();
        // The share button is expected to start a chooser that wraps an ACTION_SEND whose stream
        // is a content URI under the app's provider authority.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.syrotec.thirtydayfitchallenges.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/trophy.png"));
        // The shared image must really be written, non-empty, to externalFilesPath under the name
        // the URI ends with.
        assertTrue(new File(MainActivity.externalFilesPath, "trophy.png").length() > 0);

        popup.findViewById(R.id.textView_WorkoutTrophyPopup_close_button).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void lockedTrophyCannotBeShared() {
        MainActivity activity = openProgress(false, false);
        // No results were seeded, so card 2 is locked.
        trophyGrid(activity).getChildAt(2).findViewById(R.id.cardView_WorkoutTrophy).performClick();
        View share = ShadowDialog.getLatestDialog().findViewById(R.id.textView_WorkoutTrophyPopup_share_button);
        assertFalse(share.isEnabled());
        share.performClick();
        // The test calls performClick directly, bypassing touch handling, and still expects
        // nothing to be started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void googleFitButtonAsksToConnectThroughSettings() {
        MainActivity activity = openProgress(false, false);
        activity.findViewById(R.id.imageButton_WorkoutResult_GoogleFit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.MyCalendar_GoogleFit_Message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Idling lets anything the positive button posts run before the started intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleFitButtonOpensTheFitStorePageWhenConnected() {
        // The permission is granted up front so that the connected path does not depend on a
        // runtime request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        MainActivity activity = openProgress(true, false);
        // The start asked for the Fit scopes; the sign-in screen answers with an account.
        GoogleSignIn.recordSignInResult("user@example.com");
        // Feeds the sign-in result to the activity with the request code it used when it started.
        activity.onActivityResult(753, Activity.RESULT_OK, null);
        activity.findViewById(R.id.imageButton_WorkoutResult_GoogleFit).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // When connected, the button opens the Fit app's store page.
        assertEquals("market://details?id=com.google.android.apps.fitness", store.getDataString());
    }
}
