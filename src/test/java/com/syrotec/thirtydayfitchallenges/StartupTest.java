/*
 * Robolectric tests of what MainActivity does on start for a returning user: loading data, opening
 * the drawer once, the offer dialogs shown every seventh start, the coffee thanks toast, the
 * update check and restoring a page after recreation. returningUser clears statics and stores
 * accepted terms, a gender and a seen drawer before each test, and start builds the activity and
 * idles its posted work. offer forces the counted start that shows a dialog, and click presses a
 * dialog button and runs what it posted. SettingsTest and PurchaseTest share the prefs helper
 * pattern.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** J2, J5-J9: what the app does on start once the terms are accepted and a gender is set. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the app as a returning user (terms accepted, gender set, first drawer seen). */
    static MainActivity start() {
        // Relies on the preferences returningUser stored; without them the terms and gender
        // dialogs would show first.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Before
    public void returningUser() {
        // Statics outlive a test: the home refresh is made afresh, as in a new process.
        MainActivity.WorkoutFragment.saveHandler = null;
        MainActivity.WorkoutFragment.saveRunnable = null;
        // Purchase flags are cleared so a purchase set by an earlier test does not change what
        // this start shows.
        MainActivity.proPurchased = false;
        MainActivity.myChallengesPurchased = false;
        prefs().edit().putBoolean("userAcceptedTermsAndPrivacy", true)
                .putString("pref_general_gender", "m")
                .putBoolean("viewedInitialDrawerOpen", true).commit();
    }

    @Test
    public void startLoadsMissingDataAndHonoursTheReloadFlag() {
        MainActivity.exercises = null;
        MainActivity.myChallenges = null;
        // A set loadMyChallenge forces the reload, and start consumes the flag by writing false.
        prefs().edit().putBoolean("loadMyChallenge", true).commit();
        start();
        assertNotNull(MainActivity.getExercises());
        assertNotNull(MainActivity.getMyChallenges());
        assertFalse(prefs().getBoolean("loadMyChallenge", true));
    }

    @Test
    public void drawerOpensOnTheFirstStartOnly() {
        // Removing the key makes this a first start: the drawer opens and the flag is stored, so
        // the second start keeps it closed.
        prefs().edit().remove("viewedInitialDrawerOpen").commit();
        MainActivity first = start();
        assertTrue(((DrawerLayout) first.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        assertTrue(prefs().getBoolean("viewedInitialDrawerOpen", false));
        MainActivity second = start();
        assertFalse(((DrawerLayout) second.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    /** Starts on the seventh count and returns the offer shown, if any. */
    static AlertDialog offer() {
        // Stored at 6, the count reaches seven on this start, an offer shows and the count wraps
        // back to 0; from an unset count one start only gives 1 and no dialog.
        prefs().edit().putInt("prompt_count", 6).commit();
        // Resetting makes the latest dialog this start's own offer, or null when none is shown.
        ShadowAlertDialog.reset();
        start();
        assertEquals(0, prefs().getInt("prompt_count", -1));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog dialog, int button) {
        // Idling after the click runs whatever the button's handler posted before the caller
        // asserts.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void offersShowOnlyEverySeventhStart() {
        ShadowAlertDialog.reset();
        start();
        assertEquals(1, prefs().getInt("prompt_count", 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void freeSampleButtonsStoreTheChoice() {
        AlertDialog dialog = offer();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prompt_FreeSample_MyWorkouts_Title),
                shadowOf(dialog).getTitle().toString());
        // The first offer is the own-challenges free sample; its neutral button stores 1.
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertEquals(1, prefs().getInt("getFreeSample_MyChallenges_userSelection", 0));

        long before = System.currentTimeMillis();
        AlertDialog sample = offer();
        // The positive button stores 2 and starts a sample ending three hours later, between
        // before plus 3 h minus one second and now plus 3 h.
        click(sample, AlertDialog.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper();
        assertEquals(2, prefs().getInt("getFreeSample_MyChallenges_userSelection", 0));
        // The own-challenge cards unlock at once: the "create" card is no longer dimmed.
        assertEquals(1.0f, HomeTest.card((MainActivity) ((ContextWrapper) sample.getContext()).getBaseContext(), 10).getAlpha(), 0.001f);
        long expiration = prefs().getLong("getFreeSample_MyChallenges_Expiration", 0);
        assertTrue(expiration >= before + TimeUnit.HOURS.toMillis(3) - 1000
                && expiration <= System.currentTimeMillis() + TimeUnit.HOURS.toMillis(3));

        // Resetting the choice to 0 makes the free-sample offer show again, and its negative
        // button also stores 2.
        prefs().edit().putInt("getFreeSample_MyChallenges_userSelection", 0).commit();
        click(offer(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, prefs().getInt("getFreeSample_MyChallenges_userSelection", 0));
    }

    @Test
    public void otherAppOffersOpenTheStoreOrNeverAskAgain() {
        // A stored 2 skips the free sample, so the seven-minute app offer shows; its positive
        // button opens that app's store page and stores 2.
        prefs().edit().putInt("getFreeSample_MyChallenges_userSelection", 2).commit();
        AlertDialog sevenMinute = offer();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prompt_smhw_Title),
                shadowOf(sevenMinute).getTitle().toString());
        click(sevenMinute, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.syrotec.sevenminutehomeworkouts", store.getDataString());
        assertEquals(2, prefs().getInt("get7MinuteHomeWorkouts_userSelection", 0));

        // The negative button on the next offer stores 1.
        click(offer(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, prefs().getInt("get7MinuteHomeWorkouts_userSelection", 0));

        // The workout-alerts offer follows; declining it stores 1, and after that no offer is left
        // to show.
        AlertDialog alerts = offer();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prompt_wa_Title),
                shadowOf(alerts).getTitle().toString());
        click(alerts, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, prefs().getInt("getWorkoutAlerts_userSelection", 0));
        assertNull(offer());
    }

    @Test
    public void coffeeThanksShowsOnceAfterOneAndAHalfSeconds() {
        prefs().edit().putBoolean("toastCoffeeThankyou", true).commit();
        start();
        // The thanks toast is posted with a 1500 ms delay, so it is absent right after start and
        // appears once the clock is advanced; the flag is then consumed.
        assertNull(ShadowToast.getLatestToast());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.prompt_coffee_thankyou_Toast),
                ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("toastCoffeeThankyou", true));
    }

    @Test
    public void updateCheckWithNoUpdateShowsNothing() {
        ShadowAlertDialog.reset();
        MainActivity activity = start();
        // Running five seconds of posted work lets the update check finish; with no update it
        // shows no dialog and starts no activity.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pageBuiltWithNoHistoryRestoresTheChallenge() {
        // Challenge 4 is stored and page 807 is shown; the exercises are then nulled and the log
        // cleared, so the recreate must restore the page and reload the data by itself.
        prefs().edit().putInt("currentMyChallengeID", 4).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().showFragment(807);
        ShadowLooper.idleMainLooper();
        MainActivity.exercises = null;
        ShadowLog.clear();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // After recreation the page, challenge 4, exercise 23 and day 1 are restored, the
        // exercises are loaded again, and the FirebaseCrashlytics tag carries an "onCreateView
        // hotfix" message.
        assertEquals(807, MainActivity.getCurrentPage());
        assertEquals(4, MainActivity.getChallengeId());
        assertEquals(23, MainActivity.getCurrentExerciseId());
        assertEquals(1, MainActivity.getCurrentDayNumber());
        assertNotNull(MainActivity.getExercises());
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .anyMatch(l -> l.msg.contains("onCreateView hotfix")));
    }
}
