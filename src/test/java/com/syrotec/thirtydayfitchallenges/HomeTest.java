/*
 * Tests the home list of MainActivity: how each card reads its challenge's status, level and
 * results from the database, which cards stay locked without a purchase or free sample, and where
 * taps and long taps lead. The static helpers are shared with DownloadTest and other classes.
 * start resets the activity statics, the database and the media folder, then builds a fresh
 * activity. list forces a layout tall enough that any adapter position has a bound row, and card
 * and text read from those rows. reloadHome runs SQL, then rebuilds home from the database, so
 * cards reflect the new rows only after it runs.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.workout.Exercise;

/** J16-J25: the home cards, their unlocks and taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Starts the app past the start-up dialogs, on the home page. */
    static MainActivity start() {
        // These statics live on the class, so values from a previous test's activity would
        // otherwise leak into this one.
        MainActivity.WorkoutFragment.saveHandler = null;
        MainActivity.WorkoutFragment.saveRunnable = null;
        MainActivity.currentPage = 0;
        MainActivity.myChallenges = null;
        MainActivity.exercises = null;
        // Statics outlive a test: start from a fresh database and media folder.
        if (MainActivity.database != null) MainActivity.database.close();
        // The database is closed before deletion, so the activity built below creates it again
        // from scratch.
        RuntimeEnvironment.getApplication().deleteDatabase("ThirtyDayFitChallenges.db");
        // The path is null until an activity has set it, for example on the first start in a JVM;
        // only the folder's direct entries are deleted.
        if (MainActivity.externalFilesPath != null) {
            for (File f : new File(MainActivity.externalFilesPath).listFiles()) f.delete();
        }
        // Committed synchronously, because the activity reads these preferences during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("userAcceptedTermsAndPrivacy", true)
                .putString("pref_general_gender", "m").commit();
        // setup() takes the activity through create, start and resume; the looper is then pumped
        // to run work it posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Lays a list out tall enough that every row is bound. */
    static RecyclerView list(View root, int id) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = root.findViewById(id);
        // Exact 1080 x 30000 specs: findViewHolderForAdapterPosition returns null for rows not
        // laid out, and card would then fail with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        return list;
    }

    /** The home card at an adapter position: 0 Pro offer, 1..9 built-ins, 10 "create", own ones, -3 last. */
    static View card(MainActivity activity, int position) {
        // Each call lays the list out again, so it also sees rows added since the last reload.
        return list(activity.findViewById(R.id.content_frame), R.id.recyclerView_FragmentMain)
                .findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardView_FragmentMainItem);
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Changes the database and shows home again from it. */
    static void reloadHome(MainActivity activity, String... sql) {
        // Statements run in the given order; with none, the call only refreshes home from the
        // database.
        for (String s : sql) MainActivity.database.execSQL(s);
        // The challenge statics are reloaded before showFragment(-1) redraws home from them.
        MainActivity.loadMyChallenges(activity);
        activity.showFragment(-1);
        ShadowLooper.idleMainLooper();
    }

    /** Puts every exercise's media file into the media folder, so nothing needs downloading. */
    static void mediaPresent() throws Exception {
        // createNewFile leaves an existing file untouched and otherwise makes an empty one;
        // presence alone counts as downloaded.
        for (Exercise e : MainActivity.exercises) new File(MainActivity.externalFilesPath, e.url).createNewFile();
    }

    static void grantFreeSample(MainActivity activity) {
        // The free sample expires one hour (3600000 ms) from now.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putLong("getFreeSample_MyChallenges_Expiration", System.currentTimeMillis() + 3600000L).commit();
    }

    @Before
    public void setUp() {
        // Clears toasts from earlier tests, so getTextOfLatestToast only reports this test's
        // toasts.
        ShadowToast.reset();
    }

    @Test
    public void cardsShowTheirStatus() {
        MainActivity activity = start();
        // Challenge 2 becomes running at level 3; challenge 3 becomes completed at level 3, with
        // one 30-day result at a fixed timestamp.
        reloadHome(activity,
                "UPDATE my_challenge SET my_challenge_status = 2, my_challenge_level = 3 WHERE my_challenge_id = 2",
                "UPDATE my_challenge SET my_challenge_status = 3, my_challenge_level = 3 WHERE my_challenge_id = 3",
                "INSERT INTO challenge_result (my_challenge_id, challenge_result_datetime, challenge_result_days_completed) VALUES (3, 1700000000000, 30)");
        View pro = card(activity, 0);
        assertEquals(activity.getString(R.string.iab_pro_00_title), text(pro, R.id.textView_FragmentMainItem_Primary));
        assertEquals(View.VISIBLE, pro.findViewById(R.id.button_FragmentMainItem_Pro_Purchase).getVisibility());
        // The purchase button shows the price held in MainActivity.proPrice.
        assertEquals(MainActivity.proPrice, text(pro, R.id.button_FragmentMainItem_Pro_Purchase));

        View open = card(activity, 1);
        assertEquals(activity.getString(R.string.db_MyChallenge_001_Name), text(open, R.id.textView_FragmentMainItem_Primary));
        assertEquals(activity.getString(R.string.db_MyChallenge_001_Description), text(open, R.id.textView_FragmentMainItem_Supporting));

        View running = card(activity, 2);
        assertTrue(text(running, R.id.textView_FragmentMainItem_Primary).contains(activity.getString(R.string.MyPlan_Level_3)));
        // With no results yet, a running challenge shows day 1 of its total days.
        assertTrue(text(running, R.id.textView_FragmentMainItem_Supporting).startsWith(
                activity.getString(R.string.generic_Day) + ": 1 / " + MainActivity.myChallenges[1].totalDays));

        View done = card(activity, 3);
        // A completed card shows the total-time label, then its result's timestamp as a long date.
        assertEquals(activity.getString(R.string.Workout_Completed_NotifyTotalTime) + "\n"
                + android.text.format.DateFormat.getLongDateFormat(activity).format(new java.util.Date(1700000000000L)),
                text(done, R.id.textView_FragmentMainItem_Supporting));
        // Level 3 earns the silver badge (Glide's request names the image it loads).
        assertTrue(done.findViewById(R.id.imageView_FragmentMainItem).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
                .toString().contains("[model=" + R.drawable.category_trophy_silver + ","));
        // Position 10 is the create card; with no own challenges, position 11 is the card offering
        // the other app.
        assertEquals(activity.getString(R.string.MyChallenges_CreateNewChallenge), text(card(activity, 10), R.id.textView_FragmentMainItem_Primary));
        assertEquals(activity.getString(R.string.prompt_smhw_Button_Positive), text(card(activity, 11), R.id.textView_FragmentMainItem_Primary));
    }

    @Test
    public void lockedCardsNeedPurchaseOrFreeSample() {
        MainActivity activity = start();
        // A locked card is faded to 0.4 alpha, and tapping locked card 5 leaves the challenge
        // locked.
        assertEquals(0.4f, card(activity, 10).getAlpha(), 0.001f);
        card(activity, 5).performClick();
        assertFalse(MainActivity.currentChallengeUnlocked);

        grantFreeSample(activity);
        reloadHome(activity);
        // After the free sample and a reload, the create card is fully opaque and opens unlocked.
        assertEquals(1.0f, card(activity, 10).getAlpha(), 0.001f);
        card(activity, 10).performClick();
        assertTrue(MainActivity.currentChallengeUnlocked);
    }

    @Test
    public void proCardBuysProAndEndsInTryAgain() {
        MainActivity activity = start();
        card(activity, 0).findViewById(R.id.button_FragmentMainItem_Pro_Purchase).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.ErrorText_TryAgain), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelChoiceStartsTheChallengeAndRefreshesHome() {
        MainActivity activity = start();
        card(activity, 1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The fifth item is chosen; the asserts below show it is stored as level 4, with status 2
        // (running).
        shadowOf(dialog).clickOnItem(4);
        ShadowLooper.idleMainLooper();
        assertEquals(2, WorkoutPlayerTest.count("SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 1"));
        assertEquals(4, WorkoutPlayerTest.count("SELECT my_challenge_level FROM my_challenge WHERE my_challenge_id = 1"));
        assertTrue(text(card(activity, 1), R.id.textView_FragmentMainItem_Primary).contains(activity.getString(R.string.MyPlan_Level_4)));
    }

    @Test
    public void runningBuiltInChallengeOpensInformation() throws Exception {
        MainActivity activity = start();
        reloadHome(activity, "UPDATE my_challenge SET my_challenge_status = 2 WHERE my_challenge_id = 5");
        mediaPresent();
        card(activity, 5).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(800, MainActivity.currentPage);
        // Challenge 5 lists each exercise once, sorted by name.
        for (int i = 1; i < MainActivity.workoutExercises.length; i++) {
            assertTrue(MainActivity.workoutExercises[i - 1].name.compareTo(MainActivity.workoutExercises[i].name) < 0);
        }
        // Its exercise strip shows no counts.
        assertEquals("", text(list(activity.findViewById(R.id.content_frame), R.id.recyclerView_WorkoutInformation_Exercise)
                .findViewHolderForAdapterPosition(0).itemView, R.id.textView_WorkoutInformationExerciseItem_Daily));
    }

    @Test
    public void createIsLockedWithoutPurchaseAndOpensEditorWithIt() {
        MainActivity activity = start();
        // The row count before the tap shows that the failed purchase adds no challenge.
        int before = WorkoutPlayerTest.count("SELECT COUNT(*) FROM my_challenge");
        card(activity, 10).performClick();
        ShadowLooper.idleMainLooper();
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.iab_pro_00_snackbar), snack.getText().toString());
        // The snackbar's action attempts the purchase, which here ends with the try-again toast.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.ErrorText_TryAgain), ShadowToast.getTextOfLatestToast());
        assertEquals(before, WorkoutPlayerTest.count("SELECT COUNT(*) FROM my_challenge"));

        grantFreeSample(activity);
        reloadHome(activity);
        card(activity, 10).performClick();
        ShadowLooper.idleMainLooper();
        // 803 is the editor page; the new challenge gets an id above 100, status 2 and 30 days.
        assertEquals(803, MainActivity.currentPage);
        int id = MainActivity.currentMyChallengeId;
        assertTrue(id > 100);
        assertEquals(2, WorkoutPlayerTest.count("SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = " + id));
        assertEquals(30, WorkoutPlayerTest.count("SELECT my_challenge_days_total FROM my_challenge WHERE my_challenge_id = " + id));
    }

    @Test
    public void ownChallengeOpensEditor() {
        MainActivity activity = start();
        grantFreeSample(activity);
        reloadHome(activity, "INSERT INTO my_challenge (my_challenge_status, my_challenge_name, my_challenge_description,"
                + " my_challenge_days_total, my_challenge_days_rest, my_challenge_level, my_challenge_exercises_per_day)"
                + " VALUES (2, 'Mine', '', 30, 5, 2, 0)");
        // The own challenge takes position 11, directly after the create card.
        View own = card(activity, 11);
        assertEquals("Mine", text(own, R.id.textView_FragmentMainItem_Primary));
        own.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(803, MainActivity.currentPage);
        assertEquals(101, MainActivity.currentMyChallengeId);
    }

    @Test
    public void restartResetsStatusAndDropsLatestResult() {
        MainActivity activity = start();
        reloadHome(activity,
                "UPDATE my_challenge SET my_challenge_status = 2, my_challenge_level = 2 WHERE my_challenge_id = 2",
                "INSERT INTO challenge_result (my_challenge_id, challenge_result_datetime, challenge_result_days_completed) VALUES (2, 1700000000000, 3)",
                "INSERT INTO challenge_result_exercise_list (challenge_result_id, exercise_id) VALUES (1, 5)");
        // A long tap on a running card asks to restart it.
        card(activity, 2).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.MyPlanItem_Restart_Confirmation_Message), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Restarting sets status back to 1 and deletes the results with their exercise rows, so
        // the card shows its description again.
        assertEquals(1, WorkoutPlayerTest.count("SELECT my_challenge_status FROM my_challenge WHERE my_challenge_id = 2"));
        assertEquals(0, WorkoutPlayerTest.count("SELECT COUNT(*) FROM challenge_result"));
        assertEquals(0, WorkoutPlayerTest.count("SELECT COUNT(*) FROM challenge_result_exercise_list"));
        assertEquals(activity.getString(R.string.db_MyChallenge_002_Description),
                text(card(activity, 2), R.id.textView_FragmentMainItem_Supporting));
    }

    @Test
    public void sevenMinuteCardOpensStorePage() {
        MainActivity activity = start();
        card(activity, 11).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals("market://details?id=com.syrotec.sevenminutehomeworkouts", intent.getDataString());
    }

    @Test
    public void errorInsideACardTapIsIgnored() {
        MainActivity activity = start();
        View c = card(activity, 1);
        // The list is cleared after binding, so the tap handler fails inside; the activity must
        // stay open.
        MainActivity.myChallenges = null;
        c.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
    }
}
