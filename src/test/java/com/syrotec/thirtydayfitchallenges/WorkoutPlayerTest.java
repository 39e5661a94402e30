/*
 * Robolectric tests of the workout player, driven through the WorkoutFragment's fields.
 * openWorkout clears MainActivity's statics, makes every media file report 500 ms, builds the
 * activity and copies the media from stubs/webhost/media into externalFilesPath. It then opens
 * challenge 1, choosing level 0 when a level is asked, runs an optional hook and presses Play.
 * waitFor advances real time and the main looper's clock together, because the countdown needs
 * both. runToEnd reaches the end screen by tapping past the reps items and shortening the final
 * timed item. tearDown clears the statics again because they persist between tests in one JVM.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** J33-J40, J42, J43: the workout player (page 802), on day 1 of the Abs Challenge at level 0. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutPlayerTest {

    /** Starts the app with the media in place, chooses level 0 of challenge 1 and presses Play. */
    static ActivityController<MainActivity> openWorkout() throws Exception {
        // A no-op hook keeps the player on the day and level the app picks itself.
        return openWorkout(() -> { });
    }

    /** As above; beforePlay runs on page 800 just before Play is pressed. */
    static ActivityController<MainActivity> openWorkout(Runnable beforePlay) throws Exception {
        // These statics survive from earlier tests. Clearing them before the build makes the app
        // load challenges and exercises afresh, with no workout marked as started.
        MainActivity.myChallenges = null;
        MainActivity.exercises = null;
        MainActivity.workoutStarted = false;
        // Every data source reports a 500 ms duration and no preparation delay, so sounds prepare
        // and finish under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The copy has to follow setup(), since externalFilesPath is read from the built activity.
        for (File f : new File("stubs/webhost/media").listFiles()) {
            Files.copy(f.toPath(), new File(MainActivity.externalFilesPath, f.getName()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        // The first tap returns true when a level dialog appeared. Item 0 picks level 0, and the
        // card is tapped again with the level now chosen.
        if (tapHomeCard(activity, activity.getString(R.string.db_MyChallenge_001_Name))) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            tapHomeCard(activity, activity.getString(R.string.db_MyChallenge_001_Name));
        }
        ShadowLooper.idleMainLooper();
        // The hook runs on page 800 before Play, so a value it sets, such as currentDayNumber, is
        // what the player loads.
        beforePlay.run();
        activity.findViewById(R.id.fab_Play).performClick();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Taps the home card whose title starts with the given text; true when a level is asked. */
    static boolean tapHomeCard(MainActivity activity, String title) {
        RecyclerView list = HomeTest.list(activity.getWindow().getDecorView(), R.id.recyclerView_FragmentMain);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            TextView primary = card.findViewById(R.id.textView_FragmentMainItem_Primary);
            if (primary.getText().toString().startsWith(title)) {
                // A level dialog is detected by identity: a different latest dialog after the
                // click means a new one was shown. This works even when a dialog from an earlier
                // step is still recorded.
                AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
                card.findViewById(R.id.cardView_FragmentMainItem).performClick();
                ShadowLooper.idleMainLooper();
                return ShadowAlertDialog.getLatestAlertDialog() != before;
            }
        }
        // A title with no matching laid-out card fails the test at once.
        throw new AssertionError("no card " + title);
    }

    static MainActivity.WorkoutFragment page(MainActivity activity) {
        // The cast fails if another page occupies content_frame.
        return (MainActivity.WorkoutFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Lets real time and the main looper's clock run until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 100 rounds of 100 ms, about 10 s of wall time and 10 s of looper time. The
        // final assert then fails the test if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    static String spoken(MainActivity.WorkoutFragment f) {
        return shadowOf(f.textToSpeech).getLastSpokenText();
    }

    /** Taps Next through the reps items; the timed last item runs out by itself. */
    static void runToEnd(MainActivity.WorkoutFragment f) throws InterruptedException {
        // Each Next leaves a reps item. The loop stops at the first timed item, which needs no
        // tap.
        while (f.isRepBased) {
            f.nextButton.performClick();
            ShadowLooper.idleMainLooper();
        }
        // Math.min only ever shortens the wait: 2000 ms becomes 1000, while a 0 ms rest item stays
        // 0.
        f.remainingMillis = Math.min(f.remainingMillis, 1000L); // the timed item's last second
        // A visible save button marks the end screen.
        waitFor(() -> f.saveButton.getVisibility() == View.VISIBLE);
    }

    /** Statics outlive a test in this JVM: drop what the workout changed, for the tests after. */
    @After
    public void tearDown() throws Exception {
        // Timers are stopped before the statics are cleared.
        LaunchTest.stopWorkoutTimers();
        MainActivity.myChallenges = null;
        MainActivity.exercises = null;
        MainActivity.workoutStarted = false;
    }

    @Before
    public void setUp() {
        // These preferences apply to every test in the class and are committed before openWorkout
        // builds the activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("userAcceptedTermsAndPrivacy", true)
                .putString("pref_general_gender", "m")
                .putBoolean("viewedInitialDrawerOpen", true).commit();
    }

    @Test
    public void setupShowsTodaysItemsAndStartsByItself() throws Exception {
        // The red colour choice is checked against the progress bar's drawable further down.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_general_color", "Red").commit();
        MainActivity activity = openWorkout().get();
        MainActivity.WorkoutFragment f = page(activity);
        assertEquals(802, f.currentPageTypeId);
        assertEquals("Abs Challenge", activity.getTitle().toString());
        assertEquals("Day 1/30 - Abs Challenge", f.titleText.getText().toString());
        assertEquals(4, MainActivity.challengeExercises.length);
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Drawable instances differ, so the check compares the resource each one was created from.
        assertEquals(shadowOf(activity.getDrawable(R.drawable.circular_progress_bar_red)).getCreatedFromResId(),
                shadowOf(f.progressBar.getProgressDrawable()).getCreatedFromResId());
        // The first item runs at once: a reps item showing its count.
        assertEquals("1/4", f.countText.getText().toString());
        assertEquals("Sit Up", f.exerciseNameText.getText().toString());
        // Day 1 at level 0 starts with Sit Up at 3 reps.
        assertEquals("3", f.counterText.getText().toString());
    }
    @Test
    public void itemsAreAnnouncedCountedAndTimed() throws Exception {
        MainActivity activity = openWorkout().get();
        MainActivity.WorkoutFragment f = page(activity);
        assertEquals("Begin Sit Up", spoken(f));
        // Starting an item vibrates for 500 ms.
        assertEquals(500L, shadowOf((android.os.Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        f.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2/4", f.countText.getText().toString());
        f.controlsLayout.performClick(); // a tap on the play area of a reps item acts as Next
        ShadowLooper.idleMainLooper();
        assertEquals("3/4", f.countText.getText().toString());
        f.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("4/4", f.countText.getText().toString());
        assertFalse(f.isRepBased);
        // The timed item lasts 2 s. At 1 s left, 1000 of 2000 ms have passed, so "Halfway" is
        // spoken and progress is 50.
        assertEquals("00:02", f.counterText.getText().toString());
        waitFor(() -> "Halfway".equals(spoken(f)));
        assertEquals("00:01", f.counterText.getText().toString());
        assertEquals(50, f.progressBar.getProgress());
        waitFor(() -> f.mediaPlayer != null);
        // The item's end plays the whistle sound.
        assertEquals(R.raw.whistle2, shadowOf(f.mediaPlayer).getSourceResId());
        assertEquals("00:00", f.counterText.getText().toString());
        waitFor(() -> f.saveButton.getVisibility() == View.VISIBLE);

        // Day 3 is a rest day: its timed item has 0 seconds, and ends with the whistle all the same.
        MainActivity.WorkoutFragment rest = page(openWorkout(() -> MainActivity.currentDayNumber = 3).get());
        while (rest.isRepBased) {
            rest.nextButton.performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals("00:00", rest.counterText.getText().toString());
        waitFor(() -> rest.mediaPlayer != null);
        waitFor(() -> rest.saveButton.getVisibility() == View.VISIBLE);
    }

    @Test
    public void playAreaPausesAndResumesAndLeavingStopsTheTimer() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_voice_halfway", false).commit();
        ActivityController<MainActivity> controller = openWorkout();
        MainActivity.WorkoutFragment f = page(controller.get());
        // Three Nexts reach item 4, the timed Plank; waitFor does the idling.
        for (int i = 0; i < 3; i++) f.nextButton.performClick();
        waitFor(() -> f.timerRunning);
        f.controlsLayout.performClick();
        assertFalse(f.timerRunning);
        // The paused item is held for 1.3 s of real time. remainingMillis must stay at 2000, so
        // neither the pause nor the time before it counted down.
        Thread.sleep(1300);
        ShadowLooper.idleMainLooper();
        assertEquals(2000L, f.remainingMillis);
        f.controlsLayout.performClick();
        waitFor(() -> f.timerRunning);
        // Stopping the activity stops the timer. On return the voice says "Continue", but the
        // timer waits for a tap.
        controller.pause().stop();
        assertFalse(f.timerRunning);
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("Continue Plank", spoken(f));
        assertFalse(f.timerRunning);
        f.controlsLayout.performClick();
        waitFor(() -> "1".equals(spoken(f))); // the last seconds are spoken
        assertEquals(1000L, f.remainingMillis);
    }

    @Test
    public void backGoesToThePreviousItemButNotBeforeTheFirst() throws Exception {
        MainActivity.WorkoutFragment f = page(openWorkout().get());
        // Back on the first item leaves it at 1/4.
        f.backButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1/4", f.countText.getText().toString());
        f.nextButton.performClick();
        // Next, then Back, returns to item 1.
        f.backButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1/4", f.countText.getText().toString());
        assertEquals("Sit Up", f.exerciseNameText.getText().toString());
    }

    @Test
    public void notesPauseAndAreKeptOnSaveOnly() throws Exception {
        MainActivity.WorkoutFragment f = page(openWorkout().get());
        for (int i = 0; i < 3; i++) f.nextButton.performClick();
        waitFor(() -> f.timerRunning);
        f.notesButton.performClick();
        assertFalse(f.timerRunning);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editText_FragmentWorkoutDialogNotes)).setText(" Felt strong ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Felt strong", f.notes);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Workout_Notes_ConfirmToUser), ShadowToast.getTextOfLatestToast());
        f.notesButton.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editText_FragmentWorkoutDialogNotes)).setText("changed");
        // Cancel discards the edited text and keeps the saved note.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("Felt strong", f.notes);
    }

    @Test
    public void vibrateSoundVoicePopupWritesThePrefsAndTheButtonHidesItself() throws Exception {
        MainActivity activity = openWorkout().get();
        MainActivity.WorkoutFragment f = page(activity);
        // Reports a successful TextToSpeech start, after which the settings button is expected to
        // be visible.
        shadowOf(f.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(View.VISIBLE, f.settingsButton.getVisibility());
        f.settingsButton.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        SwitchCompat vibrate = popup.findViewById(R.id.switch_FragmentWorkout_Vibrate);
        SwitchCompat sound = popup.findViewById(R.id.switch_FragmentWorkout_Sound);
        SwitchCompat voice = popup.findViewById(R.id.switch_FragmentWorkout_Voice);
        assertTrue(vibrate.isChecked() && sound.isChecked() && voice.isChecked());
        // Each switch writes its preference as soon as it changes, before Submit is pressed.
        vibrate.setChecked(false);
        sound.setChecked(false);
        voice.setChecked(false);
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertFalse(prefs.getBoolean("pref_general_vibrate", true));
        assertFalse(prefs.getBoolean("pref_general_whistle", true));
        assertFalse(prefs.getBoolean("pref_voice_voice", true));
        assertFalse(f.voiceEnabled);
        popup.findViewById(R.id.button_FragmentWorkoutPopupVSV_submit).performClick();
        assertFalse(popup.isShowing());
        // Advances the looper clock 27.5 s, after which the settings button is expected to have
        // hidden itself.
        ShadowLooper.idleMainLooper(27500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, f.settingsButton.getVisibility());
    }

    @Test
    public void lastItemDoneShowsTheEndScreen() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("getFreeSample_RemoveAds_Expiration", 1L).commit(); // the Remove-Ads trial is over
        MainActivity activity = openWorkout().get();
        MainActivity.loadInterstitialAd(activity); // as the ads set-up does once AdMob is initialised
        ShadowLooper.idleMainLooper();
        MainActivity.WorkoutFragment f = page(activity);
        runToEnd(f);
        String completed = activity.getString(R.string.Workout_Completed_NotifyTotalTime);
        assertEquals(completed, f.exerciseNameText.getText().toString());
        assertEquals(completed, spoken(f));
        assertEquals(View.VISIBLE, f.weightCard.getVisibility());
        assertEquals(activity.getString(R.string.weight_abbreviation_lbs), f.weightUnitText.getText().toString());
        assertEquals(View.VISIBLE, f.shareButton.getVisibility());
        assertEquals(View.GONE, f.controlsLayout.getVisibility());
        // assertNotEquals accepts both GONE and INVISIBLE.
        assertNotEquals(View.VISIBLE, f.nextButton.getVisibility());
        assertTrue(f.interstitialShown);
    }

    @Test
    public void saveGoesHomeAndWeightCardGoesToTheBmiManager() throws Exception {
        MainActivity activity = openWorkout().get();
        MainActivity.WorkoutFragment f = page(activity);
        runToEnd(f);
        f.saveButton.performClick();
        ShadowLooper.idleMainLooper();
        // -1 is the page type id once the player has gone home.
        assertEquals(-1, page(activity).currentPageTypeId);
        assertEquals(1, count("SELECT COUNT(*) FROM challenge_result"));

        // A second openWorkout builds a new activity within the same test.
        MainActivity.WorkoutFragment again = page(openWorkout().get());
        runToEnd(again);
        again.weightCard.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(813, MainActivity.currentPage);
    }

    static int count(String sql) {
        // Delegates to DatabaseTest.count on the app's database.
        return DatabaseTest.count(MainActivity.database, sql);
    }

    @Test
    public void shareCopiesAndOffersTheTextWhichIsBlankedOnDestroy() throws Exception {
        ActivityController<MainActivity> controller = openWorkout();
        MainActivity activity = controller.get();
        MainActivity.WorkoutFragment f = page(activity);
        runToEnd(f);
        f.shareButton.performClick();
        // The share text names the day and challenge, then the deep link on its own line.
        String text = "I finished day 1 of the Abs Challenge challenge! #30DayFitnessChallenges\n\n"
                + activity.getString(R.string.url_DeepLink_App) + "\n";
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        controller.pause().stop().destroy();
        // After destroy, the clipboard holds a single space instead of the shared text.
        assertEquals(" ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backWhileRunningAsksToQuit() throws Exception {
        MainActivity activity = openWorkout().get();
        // Back during a workout asks before quitting; confirming goes home.
        activity.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.Workout_Quit_Message),
                ((TextView) quit.findViewById(android.R.id.message)).getText().toString());
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(-1, page(activity).currentPageTypeId);
    }

    @Test
    public void lowMemoryTextOpensTheImageUrl() throws Exception {
        MainActivity activity = openWorkout().get();
        page(activity).workoutLowMemoryText.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The URL is webHost plus the image path of the first item, Sit Up.
        assertEquals(MainActivity.webHost + "/appware/img/exercise/sit_up_s55_r42.gif", intent.getDataString());
    }

    @Test
    public void rotationResumesTheCurrentItemTheCountdownAndTheEndScreen() throws Exception {
        ActivityController<MainActivity> controller = openWorkout();
        MainActivity.WorkoutFragment f = page(controller.get());
        TextView shown = f.countText;
        // f stays the same fragment object, but its view fields point to rebuilt views.
        NavigationTest.rotate(controller);
        assertNotSame(shown, f.countText); // the page is rebuilt
        assertEquals(0, f.exerciseIndex);
        assertEquals("1/4 Sit Up 3", f.countText.getText() + " " + f.exerciseNameText.getText() + " " + f.counterText.getText());
        for (int i = 0; i < 3; i++) f.nextButton.performClick();
        // Rotating at 1 s left checks that both the item index and the countdown carry over.
        waitFor(() -> f.remainingMillis == 1000L);
        NavigationTest.rotate(controller);
        assertEquals(3, f.exerciseIndex);
        assertEquals("4/4 Plank", f.countText.getText() + " " + f.exerciseNameText.getText());
        waitFor(() -> f.saveButton.getVisibility() == View.VISIBLE); // the countdown runs on to the end
        // The end screen, with its save button and weight card, must survive a rotation too.
        NavigationTest.rotate(controller);
        assertEquals(View.VISIBLE, f.saveButton.getVisibility());
        assertEquals(View.VISIBLE, f.weightCard.getVisibility());
        assertEquals(controller.get().getString(R.string.Workout_Completed_NotifyTotalTime), f.exerciseNameText.getText().toString());
    }
}
