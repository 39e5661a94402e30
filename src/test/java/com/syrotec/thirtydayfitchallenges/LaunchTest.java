/*
 * Drives the first launch of MainActivity under Robolectric: the terms dialog, then the gender
 * dialog, then the home list of cards. homeTitles reads the card texts from the list's child views
 * and is reused by the other test classes. stopWorkoutTimers is the shared teardown that ends
 * WorkoutFragment threads left running by a test. Each test builds its own activity with setup(),
 * so any preference a test needs must be written before that call.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J1, J3, J4: the app starts, asks for the terms and a gender, then shows the home cards. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The texts of the home cards, as the list shows them. */
    static List<String> homeTitles(MainActivity activity) {
        // Only the child views the RecyclerView currently has attached are read, so cards scrolled
        // out of view are missing. The list order follows the child index, which
        // NavigationTest.tapHomeCard relies on when it clicks a card by position.
        RecyclerView list = HomeTest.list(activity.getWindow().getDecorView(), R.id.recyclerView_FragmentMain);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView primary = list.getChildAt(i).findViewById(R.id.textView_FragmentMainItem_Primary);
            titles.add(primary.getText().toString());
        }
        return titles;
    }

    /** Ends the workout timers a test leaves running, so that none ticks into the next test. */
    static void stopWorkoutTimers() throws InterruptedException {
        // The thread set is a snapshot taken at this moment. Matching on the class-name prefix
        // also catches nested and anonymous classes declared inside WorkoutFragment, whose names
        // are WorkoutFragment followed by $ and a suffix. The join waits at most 2 seconds per
        // thread, so a thread that ignores the interrupt is left running afterwards.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(MainActivity.WorkoutFragment.class.getName())) {
                t.interrupt();
                t.join(2000);
            }
        }
    }

    @Test
    public void firstStartAsksTermsThenGenderThenShowsHome() {
        // setup() takes the activity through create, start and resume. With empty preferences, the
        // terms dialog is the one showing afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertNotNull(terms.findViewById(R.id.textView_PopupTermsPrivacy_paragraph));
        terms.findViewById(R.id.textView_PopupTermsPrivacy_agree_button).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("userAcceptedTermsAndPrivacy", false));

        // Agreeing to the terms replaces the latest dialog with the gender prompt, so this must be
        // read only after the agree click.
        Dialog gender = ShadowDialog.getLatestDialog();
        assertTrue(gender.isShowing());
        gender.findViewById(R.id.textView_gender_female).performClick();
        gender.findViewById(R.id.textView_gender_close_button).performClick();
        // The "?" default keeps a missing key apart from a stored gender. Only the female tap
        // followed by close yields "f".
        assertEquals("f", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_general_gender", "?"));

        List<String> titles = homeTitles(activity);
        for (String t : titles) System.out.println("Home card: " + t);
        assertTrue(titles.contains(activity.getString(R.string.db_MyChallenge_001_Name)));
        assertTrue(titles.contains(activity.getString(R.string.db_MyChallenge_009_Name)));
    }

    @Test
    public void closingTheTermsClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_PopupTermsPrivacy_close_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondStartGoesStraightHome() {
        // The preferences are committed synchronously before the activity is built, so onCreate
        // already sees accepted terms and a gender.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("userAcceptedTermsAndPrivacy", true)
                .putString("pref_general_gender", "m").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog latest = ShadowDialog.getLatestDialog();
        // A second start may show no dialog at all, or a dialog other than the terms, such as one
        // showing the home page. Either case passes.
        assertTrue(latest == null || latest.findViewById(R.id.textView_PopupTermsPrivacy_paragraph) == null);
        assertFalse(homeTitles(activity).isEmpty());
    }
}
