/*
 * Robolectric tests of the rating dialog and the feedback form, each run against a local web host
 * that WebHostStub starts per test and that writes each received feedback query into a temp file.
 * The test points MainActivity.webHost at that host before starting the activity, so the app's
 * feedback task sends its query there. The tests open the rating from the home screen or the
 * drawer. They check the rate_userSelection code the dialog stores, the portrait lock held while
 * it shows, and the query the host recorded. stopHost shuts the host down after each test.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import webhost.WebHostStub;

/** J54, J55: the rating dialog and the feedback form sent to the web host stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    File feedbackFile;
    MainActivity activity;

    @Before
    public void startAppAndHost() throws Exception {
        // A fresh temp directory per test keeps one test's recorded feedback out of another's
        // file.
        File dir = Files.createTempDirectory("webhost").toFile();
        feedbackFile = new File(dir, "feedback.txt");
        // The host is started on port 0 and the value it returns is used as the port in the URL
        // the app posts to.
        MainActivity.webHost = "http://127.0.0.1:" + WebHostStub.start(0, dir, feedbackFile);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("userAcceptedTermsAndPrivacy", true).putString("pref_general_gender", "m").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopHost() {
        WebHostStub.stop();
    }

    /**
     * Reads 0 when no choice is stored; the tests expect 1 for five stars, 2 for a cancel and 3
     * for the low-rating path.
     */
    int rateSelection() {
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("rate_userSelection", 0);
    }

    /** The drawer's rate item, as the user taps it; returns the rating dialog. */
    Dialog rateFromDrawer() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item's handler the way a tap does.
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the feedback task to reach the web host; returns the recorded query, decoded. */
    String recordedFeedback() throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each round so
        // the feedback task's posted callbacks run; it stops once the file has content.
        for (int i = 0; i < 100 && feedbackFile.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Decoding turns percent escapes and plus signs back into text so the assertions can match
        // plain strings; if the wait ran out, the text is empty and the assertions fail, printing
        // it.
        return URLDecoder.decode(new String(Files.readAllBytes(feedbackFile.toPath()), StandardCharsets.UTF_8), "UTF-8");
    }

    @Test
    public void homeAfterAWorkoutAsksForARatingAndFiveStarsOpenTheStore() throws Exception {
        // Best challenge at 5 days with 5 exercise rows, and a workout just saved (J41).
        TrophyTest.addResult(1, 1000L, 5, 5);
        // A pending rating plus a requested refresh make the next home refresh show the rating
        // dialog.
        MainActivity.setRatePending(true);
        MainActivity.setRefreshRequested(true);
        activity.findViewById(R.id.action_BottomNavigationView_Home).performClick();
        ShadowLooper.idleMainLooper();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // The screen stays locked to portrait while the rating dialog is open.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        rating.findViewById(R.id.imageView_prompt_rating_rate_5).performClick();
        rating.findViewById(R.id.button_prompt_rating_rate_submit).performClick();
        // Five stars and submit store 1, send the user to the store page and release the
        // orientation lock.
        assertEquals(1, rateSelection());
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.syrotec.thirtydayfitchallenges", market.getDataString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        // The five-star choice is also reported to the web host.
        String feedback = recordedFeedback();
        assertTrue(feedback, feedback.contains("Rated: 5"));
    }

    @Test
    public void backingOutOfTheRatingDialogRecordsACancel() {
        Dialog rating = rateFromDrawer();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // cancel() acts as backing out, which stores 2 and unlocks the orientation.
        rating.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(2, rateSelection());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    /** Two stars and submit: the feedback form opens (J54); returns it. */
    Dialog feedbackForm() {
        Dialog rating = rateFromDrawer();
        rating.findViewById(R.id.imageView_prompt_rating_rate_2).performClick();
        rating.findViewById(R.id.button_prompt_rating_rate_submit).performClick();
        // Two stars store 3 and open the feedback form instead of the store.
        assertEquals(3, rateSelection());
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        return form;
    }

    @Test
    public void feedbackFormIsSentToTheWebHost() throws Exception {
        Dialog form = feedbackForm();
        ((EditText) form.findViewById(R.id.editText_prompt_rating_feedback_inputbox)).setText("More yoga please");
        // Box 08 starts ticked, and clicking box 01 ticks it too, so both titles appear in the
        // query.
        assertTrue(((CheckBox) form.findViewById(R.id.checkBox_prompt_rating_feedback_08)).isChecked());
        ((CheckBox) form.findViewById(R.id.checkBox_prompt_rating_feedback_01)).performClick();
        form.findViewById(R.id.button_prompt_rating_feedback_submit).performClick();

        assertEquals(activity.getString(R.string.prompt_rate_Wizard_1_Feedback_Toast), ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        String feedback = recordedFeedback();
        // The query begins with AppName and the rating in ExtraInfo, and repeats the
        // CheckboxOrFreeFormText[] key once for each ticked box and once for the typed text.
        assertTrue(feedback, feedback.startsWith("AppName=" + MainActivity.logTag + "&ExtraInfo=Rated: 2 "));
        assertTrue(feedback, feedback.contains("&CheckboxOrFreeFormText[]=" + activity.getString(R.string.prompt_rate_Wizard_1_CheckBox_01_Title)));
        assertTrue(feedback, feedback.contains("&CheckboxOrFreeFormText[]=" + activity.getString(R.string.prompt_rate_Wizard_1_CheckBox_08_Title)));
        assertTrue(feedback, feedback.contains("&CheckboxOrFreeFormText[]=More yoga please"));
    }

    @Test
    public void feedbackSubmitStaysDisabledUntilABoxIsTicked() {
        Dialog form = feedbackForm();
        CheckBox box = form.findViewById(R.id.checkBox_prompt_rating_feedback_03);
        // Ticking box 03 enables submit and unticking it disables it again, so the button follows
        // the ticks made in the form.
        assertFalse(form.findViewById(R.id.button_prompt_rating_feedback_submit).isEnabled());
        box.performClick();
        assertTrue(form.findViewById(R.id.button_prompt_rating_feedback_submit).isEnabled());
        box.performClick();
        assertFalse(form.findViewById(R.id.button_prompt_rating_feedback_submit).isEnabled());
    }
}
