/*
 * Covers own challenges: one is created from the home card before each test, edited on page 803,
 * has exercises ticked on 804, and has them reordered on 805. Checks read both the UI and the
 * database. query binds the new challenge's id as the single parameter and flattens the result so
 * that challengeRow and listRows can be compared with short strings. tick and addTwoExercises
 * drive the catalogue dialogs, and StartupTest.click presses their buttons. Leaving 803 with back
 * is what saves the edits, so most tests type first and then call back() before reading the row.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J44 to J49: own challenges, edited on 803, exercises added on 804 and sorted on 805. */
@RunWith(RobolectricTestRunner.class)
public class OwnChallengeTest {
    MainActivity activity;
    int id;

    @After
    public void stopTimers() throws Exception {
        LaunchTest.stopWorkoutTimers();
    }

    @Before
    public void createChallenge() {
        // The free sample the app grants itself (FreeSamplePositiveListener) unlocks own challenges.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("userAcceptedTermsAndPrivacy", true)
                .putString("pref_general_gender", "m")
                .putLong("getFreeSample_MyChallenges_Expiration", System.currentTimeMillis() + 3 * 3600_000L)
                .putInt("getFreeSample_MyChallenges_userSelection", 2)
                .putBoolean("viewedInitialDrawerOpen", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the create card inserts a challenge and opens 803, which the title check
        // confirms.
        WorkoutPlayerTest.tapHomeCard(activity, activity.getString(R.string.MyChallenges_CreateNewChallenge));      // J21
        assertEquals(activity.getString(R.string.MainActivity_Title_EditMyWorkout), activity.getTitle().toString());
        // The new id must be above 100.
        id = MainActivity.currentMyChallengeId;
        assertTrue(id > 100);
    }

    RecyclerView layout(int listId) {
        return HomeTest.list(activity.getWindow().getDecorView(), listId);
    }

    void back() {
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    /** Whether a text view below the given view shows the text (a snackbar, say). */
    static boolean shows(View view, String text) {
        // This is a depth-first search of the view tree for a TextView whose text equals the given
        // text exactly. It returns at the first match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    TextInputLayout field(int fieldId) {
        return activity.findViewById(fieldId);
    }

    void type(int fieldId, String text) {
        // Setting the text runs the field's text watchers, so any error is already on the
        // TextInputLayout when the next assertion runs.
        field(fieldId).getEditText().setText(text);
    }

    void click(int viewId) {
        activity.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    String query(String sql) {
        // The id is bound to the only "?" in the SQL, so every statement passed here must contain
        // exactly one placeholder. Columns are joined with commas and each row ends with ";". No
        // rows gives "". For example, one row gives "Leg Day,20,4,0;".
        Cursor c = MainActivity.database.rawQuery(sql, new String[]{String.valueOf(id)});
        StringBuilder out = new StringBuilder();
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++) out.append(i == 0 ? "" : ",").append(c.getString(i));
            out.append(';');
        }
        c.close();
        return out.toString();
    }

    String challengeRow() {
        return query("SELECT my_challenge_name, my_challenge_days_total, my_challenge_days_rest,"
                + " my_challenge_exercises_per_day FROM my_challenge WHERE my_challenge_id = ?");
    }

    String listRows() {
        // The columns are exercise id, count type, baseline (min), goal (max) and sort order.
        // Ordering by exercise id keeps the string stable whatever the sort order is, so
        // "5,1,5,20,1;" means exercise 5, type 1, 5 to 20, sorted first.
        return query("SELECT exercise_id, my_challenge_exercise_list_count_type_id, my_challenge_exercise_list_count_min,"
                + " my_challenge_exercise_list_count_max, my_challenge_exercise_list_sort_order"
                + " FROM my_challenge_exercise_list WHERE my_challenge_id = ? ORDER BY exercise_id");
    }

    /** The 804 row at the given catalogue position. */
    View catalogueRow(int position) {
        RecyclerView list = layout(R.id.recyclerView_MyWorkoutExerciseAddRemove);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would throw here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Ticks a catalogue row on 804 and returns its dialog with baseline and goal typed. */
    AlertDialog tick(int position, String min, String max) {
        // Clicking the checkbox opens the baseline and goal dialog. The values are typed, but no
        // button is pressed, so the caller chooses between positive and negative.
        catalogueRow(position).findViewById(R.id.checkBox_MyWorkoutExerciseAddRemoveItem_OnOff).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextInputLayout) dialog.findViewById(R.id.textInputLayout_MyChallengeExerciseAddRemoveItemDialog_Min)).getEditText().setText(min);
        ((TextInputLayout) dialog.findViewById(R.id.textInputLayout_MyChallengeExerciseAddRemoveItemDialog_Max)).getEditText().setText(max);
        return dialog;
    }

    /** Adds the catalogue rows 0 and 1 on 804 and returns to 803 with the Done FAB. */
    void addTwoExercises() {
        // Catalogue rows 0 and 1 hold exercises 5 and 17 in the listRows strings. They are stored
        // with baselines 5 and 10, goals 20 and 30, and sort orders 1 and 2.
        click(R.id.button_MyWorkout_ExerciseAddRemove);
        StartupTest.click(tick(0, "5", "20"), DialogInterface.BUTTON_POSITIVE);
        StartupTest.click(tick(1, "10", "30"), DialogInterface.BUTTON_POSITIVE);
        click(R.id.fab_Done);
    }

    @Test
    public void editPageShowsTheRowAndSavesItOnLeaving() {                       // J44
        // A new challenge starts with an empty name, 30 total days, 5 rest days and 0 exercises
        // per day.
        assertEquals("", field(R.id.textInputLayout_MyWorkout_Name).getEditText().getText().toString());
        assertEquals("30", field(R.id.textInputLayout_MyWorkout_DaysTotal).getEditText().getText().toString());
        assertEquals("5", field(R.id.textInputLayout_MyWorkout_DaysRest).getEditText().getText().toString());
        assertEquals("0", field(R.id.textInputLayout_MyWorkout_ExercisesPerDay).getEditText().getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.textView_MyWorkout_Exercise)).getText().toString());
        type(R.id.textInputLayout_MyWorkout_Name, " Leg Day ");
        type(R.id.textInputLayout_MyWorkout_DaysTotal, "20");
        type(R.id.textInputLayout_MyWorkout_DaysRest, "4");
        back();
        // The name is stored trimmed: " Leg Day " becomes "Leg Day". The home list must show it
        // after leaving the page.
        assertEquals("Leg Day,20,4,0;", challengeRow());
        assertTrue(LaunchTest.homeTitles(activity).contains("Leg Day"));
    }

    @Test
    public void blankNameShowsErrorAndGetsTheDefaultName() {                     // J44 check
        // Typing "x" first makes the blank a real edit from a non-empty value. After this edit the
        // stored name is the default one, whereas an untouched empty name is stored empty (see the
        // quarter test).
        type(R.id.textInputLayout_MyWorkout_Name, "x");
        type(R.id.textInputLayout_MyWorkout_Name, "");
        assertEquals(activity.getString(R.string.ErrorText_Blank), field(R.id.textInputLayout_MyWorkout_Name).getError().toString());
        back();
        assertEquals(activity.getString(R.string.MyWorkout_Name_Default) + ",30,5,0;", challengeRow());
    }

    @Test
    public void totalBelowTwoShowsErrorAndIsNotSaved() {                         // J44 check
        type(R.id.textInputLayout_MyWorkout_DaysTotal, "1");
        assertEquals(String.format(activity.getString(R.string.ErrorText_MustBeAtLeast), 2),
                field(R.id.textInputLayout_MyWorkout_DaysTotal).getError().toString());
        type(R.id.textInputLayout_MyWorkout_Name, "Short");
        back();
        // A total of 1 is rejected, so 30 stays in the row while the valid name is still saved.
        assertEquals("Short,30,5,0;", challengeRow());
    }

    @Test
    public void negativeRestShowsError() {                                       // J44 check
        // A rest of -1 is refused with a minimum of 0.
        type(R.id.textInputLayout_MyWorkout_DaysRest, "-1");
        assertEquals(String.format(activity.getString(R.string.ErrorText_MustBeAtLeast), 0),
                field(R.id.textInputLayout_MyWorkout_DaysRest).getError().toString());
    }

    @Test
    public void restOverAQuarterMarksBothFieldsAndIsNotSaved() {                 // J44 check
        // With a total of 30, a rest of 8 exceeds a quarter (7.5), and each field gets its own
        // message. The row keeps 5 rest days and the untouched empty name.
        type(R.id.textInputLayout_MyWorkout_DaysRest, "8");
        assertEquals(activity.getString(R.string.ErrorText_MustBe_GreaterThanRest),
                field(R.id.textInputLayout_MyWorkout_DaysTotal).getError().toString());
        assertEquals(activity.getString(R.string.ErrorText_MustBe_LessThanTotal),
                field(R.id.textInputLayout_MyWorkout_DaysRest).getError().toString());
        back();
        assertEquals(",30,5,0;", challengeRow());
    }

    @Test
    public void addRemoveButtonOpens804() {                                      // J45
        click(R.id.button_MyWorkout_ExerciseAddRemove);
        assertEquals(activity.getString(R.string.MainActivity_Title_MyWorkoutExerciseAddRemove), activity.getTitle().toString());
    }

    @Test
    public void sortWithoutExercisesWarnsAndStays() {                            // J45 check
        // Sorting with no exercises only shows a warning dialog, and the title confirms the page
        // is still 803.
        click(R.id.button_MyWorkout_ExerciseSort);
        assertEquals(activity.getString(R.string.MyWorkout_Button_Sort_AddExercisesFirst_Title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(activity.getString(R.string.MainActivity_Title_EditMyWorkout), activity.getTitle().toString());
    }

    @Test
    public void deleteRemovesTheRowsAndGoesHome() {                              // J46
        addTwoExercises();
        click(R.id.button_MyWorkout_WorkoutDelete);
        // After confirming, both the challenge row and its exercise rows are gone. The stored
        // currentMyChallengeID must be 10, and the home list must still show cards.
        StartupTest.click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", challengeRow());
        assertEquals("", listRows());
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(activity).getInt("currentMyChallengeID", 0));
        assertFalse(LaunchTest.homeTitles(activity).isEmpty());
    }

    @Test
    public void saveButtonWithoutExercisesShowsRedAddButtonAndNoPlay() {         // J47
        // With no exercises, the add button's text is red and the play button is not shown.
        assertEquals(Color.RED, ((Button) activity.findViewById(R.id.button_MyWorkout_ExerciseAddRemove)).getCurrentTextColor());
        assertTrue(activity.findViewById(R.id.fab_Play).getVisibility() != View.VISIBLE);
    }

    @Test
    public void saveButtonStartsTheWorkout() throws java.io.IOException {        // J47
        addTwoExercises();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_Play).getVisibility());
        // Empty media files are created so that saving starts the workout (802) instead of asking
        // for media.
        for (app.workout.Exercise e : MainActivity.exercises) {     // the media were downloaded before
            new java.io.File(MainActivity.externalFilesPath, e.url).createNewFile();
        }
        click(R.id.button_MyWorkout_WorkoutSave);
        assertEquals(802, MainActivity.currentPage);
    }

    @Test
    public void tickingSavesTheRowAndUntickingClosesUpTheOrder() {               // J48
        click(R.id.button_MyWorkout_ExerciseAddRemove);
        StartupTest.click(tick(0, "5", "20"), DialogInterface.BUTTON_POSITIVE);
        StartupTest.click(tick(1, "10", "30"), DialogInterface.BUTTON_POSITIVE);
        // The negative button leaves row 2 unticked and writes nothing, so only exercises 5 and 17
        // are stored, with orders 1 and 2.
        StartupTest.click(tick(2, "3", "4"), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(((CheckBox) catalogueRow(2).findViewById(R.id.checkBox_MyWorkoutExerciseAddRemoveItem_OnOff)).isChecked());
        assertEquals("5,1,5,20,1;17,1,10,30,2;", listRows());
        assertTrue(((TextView) catalogueRow(0).findViewById(R.id.textView_MyWorkoutExerciseAddRemoveItem_Name)).getText().toString()
                .contains("5" + activity.getString(R.string.HEX_arrow_right) + "20"));
        // Unticking row 0 deletes exercise 5. Exercise 17's order closes up from 2 to 1, and the
        // challenge's exercises per day drops to 1.
        catalogueRow(0).findViewById(R.id.checkBox_MyWorkoutExerciseAddRemoveItem_OnOff).performClick();
        assertEquals("17,1,10,30,1;", listRows());
        assertEquals(activity.getString(R.string.MyWorkout_Name_Default) + ",30,5,1;", challengeRow());
        // Tapping a row outside its checkbox opens the exercise page 801. Back returns to 804.
        catalogueRow(1).findViewById(R.id.rootLayout_MyWorkoutExerciseAddRemoveItem).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(801, MainActivity.currentPage);
        back();
        click(R.id.fab_Done);
        // Done returns to 803 with a confirmation whose text must appear somewhere in the window,
        // and the count shows 1.
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.MyWorkout_Saved_ConfirmToUser)));
        assertEquals(activity.getString(R.string.MainActivity_Title_EditMyWorkout), activity.getTitle().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.textView_MyWorkout_Exercise)).getText().toString());
    }

    @Test
    public void baselineAndGoalBelowMinimumShowErrors() {                        // J48 check
        click(R.id.button_MyWorkout_ExerciseAddRemove);
        // A baseline of 0 breaks its minimum of 1, and a goal of 1 breaks its minimum of 2.
        AlertDialog dialog = tick(0, "0", "1");
        assertEquals(String.format(activity.getString(R.string.ErrorText_MustBeAtLeast), 1),
                ((TextInputLayout) dialog.findViewById(R.id.textInputLayout_MyChallengeExerciseAddRemoveItemDialog_Min)).getError().toString());
        assertEquals(String.format(activity.getString(R.string.ErrorText_MustBeAtLeast), 2),
                ((TextInputLayout) dialog.findViewById(R.id.textInputLayout_MyChallengeExerciseAddRemoveItemDialog_Max)).getError().toString());
    }

    @Test
    public void baselineNotBelowGoalShowsErrorsAndSaveUnticks() {                // J48 checks
        click(R.id.button_MyWorkout_ExerciseAddRemove);
        // Equal values of 5 and 5 fail both ways: the baseline must be below the goal, and the
        // goal above the baseline.
        AlertDialog dialog = tick(0, "5", "5");
        assertEquals(String.format(activity.getString(R.string.ErrorText_MustBeLessThan), activity.getString(R.string.generic_goal)),
                ((TextInputLayout) dialog.findViewById(R.id.textInputLayout_MyChallengeExerciseAddRemoveItemDialog_Min)).getError().toString());
        assertEquals(String.format(activity.getString(R.string.ErrorText_MustBeGreaterThan), activity.getString(R.string.generic_baseline)),
                ((TextInputLayout) dialog.findViewById(R.id.textInputLayout_MyChallengeExerciseAddRemoveItemDialog_Max)).getError().toString());
        // Saving the invalid dialog leaves the row unticked, shows the try-again toast and stores
        // nothing.
        StartupTest.click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(((CheckBox) catalogueRow(0).findViewById(R.id.checkBox_MyWorkoutExerciseAddRemoveItem_OnOff)).isChecked());
        assertEquals(activity.getString(R.string.ErrorText_TryAgain), ShadowToast.getTextOfLatestToast());
        assertEquals("", listRows());
    }

    @Test
    public void sortSwapsTwoRows() {                                             // J49
        addTwoExercises();
        click(R.id.button_MyWorkout_ExerciseSort);
        assertEquals(activity.getString(R.string.MainActivity_Title_MyWorkoutExerciseSort), activity.getTitle().toString());
        RecyclerView list = layout(R.id.recyclerView_MyWorkoutExerciseSort);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The first row has no up button, and later the last row has no down button.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.imageButton_MyWorkoutExerciseSortItem_Up).getVisibility());
        String firstName = ((TextView) first.findViewById(R.id.textView_MyWorkoutExerciseSortItem_Name)).getText().toString();
        // Moving the first row down swaps it to position 1. The list is looked up again after each
        // move so the rebuilt rows are read. The stored orders of exercises 5 and 17 swap to 2 and
        // 1.
        first.findViewById(R.id.imageButton_MyWorkoutExerciseSortItem_Down).performClick();
        list = layout(R.id.recyclerView_MyWorkoutExerciseSort);
        assertEquals(firstName, ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.textView_MyWorkoutExerciseSortItem_Name)).getText().toString());
        assertEquals("5,1,5,20,2;17,1,10,30,1;", listRows());
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.imageButton_MyWorkoutExerciseSortItem_Down).getVisibility());
        // Moving the row back up restores the original orders of 1 and 2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageButton_MyWorkoutExerciseSortItem_Up).performClick();
        list = layout(R.id.recyclerView_MyWorkoutExerciseSort);
        assertEquals(firstName, ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.textView_MyWorkoutExerciseSortItem_Name)).getText().toString());
        assertEquals("5,1,5,20,1;17,1,10,30,2;", listRows());
        // Tapping a sorted row opens 801, back returns to 805, and Done returns to the edit page.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootLayout_MyWorkoutExerciseSortItem).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(801, MainActivity.currentPage);
        back();
        assertEquals(805, MainActivity.currentPage);
        click(R.id.fab_Done);
        assertEquals(activity.getString(R.string.MainActivity_Title_EditMyWorkout), activity.getTitle().toString());
    }
}
