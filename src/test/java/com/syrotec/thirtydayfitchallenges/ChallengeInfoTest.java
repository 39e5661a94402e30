/*
 * Robolectric tests for challenge information page 800 and what it opens: exercise preview page
 * 801, video search intents, the day popup, and the subscribe popup that Play shows when the
 * reward pass has run out. Every test starts from the @Before hook, which sets challenge 1 to
 * status 2 at level 0 with its media present and opens its card. Expected values are computed from
 * the static arrays MainActivity loads (myChallenges, workoutExercises). Started intents are read
 * back from the application shadow rather than really launched.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.workout.Exercise;

/** J26-J32: the challenge information page 800, its popups, the workout start and the preview 801. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeInfoTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /** Opens page 800 of challenge 1 at level 0, with its media present. */
    @Before
    public void openInformation() throws Exception {
        // Clears earlier toasts, so getTextOfLatestToast sees only this test's.
        ShadowToast.reset();
        activity = HomeTest.start();
        // Level 0 is set here, which is why the counts below are expected at a quarter.
        HomeTest.reloadHome(activity, "UPDATE my_challenge SET my_challenge_status = 2, my_challenge_level = 0 WHERE my_challenge_id = 1");
        HomeTest.mediaPresent();
        HomeTest.card(activity, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(800, MainActivity.currentPage);
    }

    @After
    public void stopTimers() throws Exception {
        LaunchTest.stopWorkoutTimers();
    }

    private RecyclerView strip() {
        return HomeTest.list(activity.findViewById(R.id.content_frame), R.id.recyclerView_WorkoutInformation_Exercise);
    }

    private View stripRow(int position) {
        // Returns null for a row that is not laid out, which would fail here. The tests only use
        // positions 0 and the first day.
        return strip().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void informationShowsTitleScaledCountsPlanAndPlay() {
        WorkoutDay challenge = MainActivity.myChallenges[0];
        assertEquals(challenge.totalDays + " " + activity.getString(R.string.generic_Day) + " - " + challenge.title,
                activity.getTitle().toString());
        WorkoutDay.Exercise first = challenge.exercises[0];
        // countTypeId 1 counts repetitions. Any other value counts seconds.
        String unit = activity.getString(first.countTypeId == 1 ? R.string.generic_rep : R.string.generic_sec);
        // Level 0 divides each count by 4 using integer division, so a countMin of 10 shows as 2.
        assertEquals(first.countMin / 4 + activity.getString(R.string.HEX_arrow_right) + first.countMax / 4 + " " + unit,
                ((TextView) stripRow(0).findViewById(R.id.textView_WorkoutInformationExerciseItem_Daily)).getText().toString());
        RecyclerView plan = HomeTest.list(activity.findViewById(R.id.content_frame), R.id.recyclerView_WorkoutInformation_Daily);
        // The plan list has one item per day of the challenge.
        assertEquals((int) challenge.totalDays, plan.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, MainActivity.playButton.getVisibility());
    }

    @Test
    public void playButtonOpensPreviewWithLowMemoryLink() {
        // The id is taken before the click, to check that the preview shows the same exercise.
        int exerciseId = MainActivity.workoutExercises[0].id;
        stripRow(0).findViewById(R.id.imageButton_WorkoutInformationExerciseItem_Play).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(801, MainActivity.currentPage);
        assertEquals(activity.getString(R.string.MainActivity_Title_PreviewExercise), activity.getTitle().toString());
        Exercise exercise = MainActivity.workoutExercises[0];
        assertEquals((int) exerciseId, (int) exercise.id);
        View page = activity.findViewById(R.id.content_frame);
        assertEquals(exercise.name, ((TextView) page.findViewById(R.id.textView_FragmentExercise_ExerciseName)).getText().toString());
        // flipHorizontal 1 mirrors the animation by setting scaleX to −1.
        assertEquals(exercise.flipHorizontal == 1 ? -1f : 1f, page.findViewById(R.id.imageView_FragmentExercise_Animation).getScaleX(), 0f);
        page.findViewById(R.id.textView_FragmentExercise_LowMemory).performClick();
        // The low-memory link opens the web host's image folder plus the exercise's url field.
        assertEquals(MainActivity.webHost + "/appware/img/exercise/" + exercise.url,
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchUsesYouTubeAppElseTheMobileSite() {
        String name = MainActivity.workoutExercises[0].name;
        View search = stripRow(0).findViewById(R.id.imageButton_WorkoutInformationExerciseItem_Search);
        search.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The first search is sent to the video app's package, with the formatted phrase as its
        // query extra.
        assertEquals("com.google.android.youtube", intent.getPackage());
        assertEquals(String.format(activity.getString(R.string.WorkoutInformation_YouTube_search_suffix), name), intent.getStringExtra("query"));

        // Without the YouTube app only a browser answers.
        shadowOf(app).checkActivities(true);
        // Spaces become %20, and the URI must match the app's exactly for the registered resolve
        // info to apply.
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/results?q=" + name.replace(" ", "%20")));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, info);
        search.performClick();
        assertEquals(browser.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void dayCardOpensDayPopup() {
        RecyclerView plan = HomeTest.list(activity.findViewById(R.id.content_frame), R.id.recyclerView_WorkoutInformation_Daily);
        plan.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView_WorkoutInformationDailyItem).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(popup);
        assertEquals(activity.getString(R.string.generic_Day) + " 1",
                ((TextView) popup.findViewById(R.id.textView_PopupWorkoutInformation_Description)).getText().toString());
        RecyclerView exercises = HomeTest.list(popup.getWindow().getDecorView(), R.id.recyclerView_PopupWorkoutInformation);
        assertTrue(exercises.getAdapter().getItemCount() > 0);
        popup.findViewById(R.id.textView_PopupWorkoutInformation_positive_button).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void firstPlayEverOpensWorkout() {
        // With no stored pass at all, Play opens workout page 802 with no popup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("expirationDate_BypassRewardEarner").commit();
        MainActivity.playButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(802, MainActivity.currentPage);
    }

    private Dialog subscribePopup() {
        // A pass that expired at 1 ms makes Play show the subscribe popup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("expirationDate_BypassRewardEarner", 1L).commit();
        MainActivity.playButton.performClick();
        ShadowLooper.idleMainLooper();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup.findViewById(R.id.button_prompt_subscribe_ad));
        // The screen stays in portrait while the popup is up.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        return popup;
    }

    @Test
    public void subscribePopupWatchVideoGrantsPassAndOpensWorkout() {
        Dialog popup = subscribePopup();
        // Ads are set up only once billing answers (never, here): load the rewarded ad through the
        // app's own trigger.
        activity.findViewById(R.id.createAndLoadRewardedAd).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(MainActivity.rewardedAd);
        popup.findViewById(R.id.button_prompt_subscribe_ad).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(802, MainActivity.currentPage);
        // Watching the video stores a pass that expires in the future and goes back to any
        // orientation.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getLong("expirationDate_BypassRewardEarner", 0)
                > System.currentTimeMillis());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void subscribePopupBuyAndBack() {
        subscribePopup().findViewById(R.id.button_prompt_subscribe_buy).performClick();
        ShadowLooper.idleMainLooper();
        // Billing never answers in these tests, so Buy ends in the try-again toast.
        assertEquals(activity.getString(R.string.ErrorText_TryAgain), ShadowToast.getTextOfLatestToast());

        // Cancelling the popup keeps page 800 with Play visible and unlocks the orientation.
        subscribePopup().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(800, MainActivity.currentPage);
        assertEquals(View.VISIBLE, MainActivity.playButton.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
