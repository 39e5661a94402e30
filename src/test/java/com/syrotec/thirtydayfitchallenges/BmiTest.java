/*
 * Robolectric tests for BMI page 812 and BMI manager page 813. start writes preferences before
 * building MainActivity, so the activity reads them at launch. Weights are inserted straight into
 * MainActivity.database and read back in date order through weights(), which lets a test compare
 * the whole table as one string. The pages are reached with real clicks, and the delayed work (the
 * card flash, opening the manager on its own, the weight dialog) is driven by moving the main
 * looper's clock forward. Height fields are static TextInputLayouts on MainActivity, and
 * validation runs on every setText.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** J56-J59: the BMI page 812, the BMI manager 813, saving the height, adding and editing weights. */
@RunWith(RobolectricTestRunner.class)
public class BmiTest {
    /**
     * Rebuilt by start in every test. The helpers below read their views from it.
     */
    MainActivity activity;

    /** Starts the app; with a profile, the height is 5 ft 10 in (178 cm) shown in imperial units. */
    void start(boolean profile) {
        // These preferences must be committed before the activity is built, because setup() runs
        // its startup code at once.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("userAcceptedTermsAndPrivacy", true).putString("pref_general_gender", "m")
                .putBoolean("viewedInitialDrawerOpen", true);
        if (profile) {
            // BMI_ViewStandard true makes the pages show feet, inches and pounds. Both height
            // forms are stored so either unit can be checked.
            editor.putBoolean("BMI_ViewStandard", true).putInt("BMI_feet", 5).putInt("BMI_inches", 10).putInt("BMI_centimeters", 178);
        }
        editor.commit();
        // setup() takes the activity through create, start and resume. The following idle runs the
        // work they posted.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /** The key the app gives a weight entered for a day: that day at 11:11:11.111. */
    static long day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, 11);
        c.set(Calendar.MINUTE, 11);
        c.set(Calendar.SECOND, 11);
        c.set(Calendar.MILLISECOND, 111);
        return c.getTimeInMillis();
    }

    static void addWeight(long when, int pounds, int kilograms) {
        ContentValues cv = new ContentValues();
        cv.put("bmi_datetime", when);
        cv.put("bmi_pounds", pounds);
        cv.put("bmi_kilograms", kilograms);
        // Needs start to have run first, since the app's database is static on MainActivity.
        MainActivity.database.insert("bmi", null, cv);
    }

    /** The rows of table bmi as "datetime:pounds:kilograms", newest first. */
    static String weights() {
        StringBuilder rows = new StringBuilder();
        // Newest first, so row 0 of the manager list and the first entry of the string match.
        Cursor c = MainActivity.database.rawQuery("SELECT bmi_datetime, bmi_pounds, bmi_kilograms FROM bmi ORDER BY bmi_datetime DESC", null);
        while (c.moveToNext()) rows.append(c.getLong(0)).append(':').append(c.getInt(1)).append(':').append(c.getInt(2)).append(' ');
        c.close();
        // trim drops the trailing space. An empty table gives "".
        return rows.toString().trim();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void openBmi() {
        activity.findViewById(R.id.action_BottomNavigationView_Bmi).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Page 813 through the weight card of page 812. */
    void openManager() {
        openBmi();
        activity.findViewById(R.id.cardView_BMIFragment_Weight).performClick();
        ShadowLooper.idleMainLooper();
    }

    RecyclerView history() {
        return HomeTest.list(activity.getWindow().getDecorView(), R.id.recyclerView_BMIManager);
    }

    String row(int i, int id) {
        // getChildAt counts laid-out rows, so index 0 is the newest row shown at the top.
        return ((TextView) history().getChildAt(i).findViewById(id)).getText().toString();
    }

    TextInputLayout field(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void bmiPageShowsValueCategoryScaleWeightAndGraph() {
        start(true);
        addWeight(day(10), 160, 73);
        addWeight(day(1), 154, 70);
        openBmi();
        // 154 lb / 70 in² × 703
        assertEquals("22.09", text(R.id.textView_BMIFragment_BMIValue));
        assertEquals(activity.getString(R.string.weight_category_d), text(R.id.textView_BMIFragment_BMICategory));
        assertEquals(35, ((SeekBar) activity.findViewById(R.id.seekBar_BMI)).getProgress());
        assertEquals("154", text(R.id.textView_BMIFragment_WeightValue));
        assertEquals(activity.getString(R.string.weight_abbreviation_lbs), text(R.id.textView_BMIFragment_WeightLabel));
        assertEquals(View.GONE, activity.findViewById(R.id.textView_BMIFragment_Weight_NoData).getVisibility());
        // The two weights make one line series.
        assertEquals(1, ((com.jjoe64.graphview.GraphView) activity.findViewById(R.id.graph)).getSeries().size());

        // A complete profile: the weight card flashes, page 812 stays.
        View card = activity.findViewById(R.id.cardView_BMIFragment_Weight);
        boolean flashed = false;
        // Steps simulated time forward by 50 ms twenty times, one second in all, and samples the
        // pressed state at each step. Any pressed sample counts as a flash, and the card must be
        // released again at the end.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            flashed |= card.isPressed();
        }
        assertTrue(flashed);
        assertFalse(card.isPressed());
        // The manager's unit switcher is missing, so page 812 was not replaced.
        assertNull(activity.findViewById(R.id.button_BMIManager_TypeSwitcher));

        activity.findViewById(R.id.imageButton_BMIFragment_BMICategory).performClick();
        assertEquals("https://www.nhlbi.nih.gov/health/educational/lose_wt/BMI/bmicalc.htm",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyBmiOpensTheManagerWhichAsksForAWeight() {
        start(false);
        openBmi();
        // With no weights, the no-data label shows and the graph is dimmed to 0.4 alpha.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_BMIFragment_Weight_NoData).getVisibility());
        assertEquals(0.4f, activity.findViewById(R.id.graph).getAlpha(), 0.001);
        // Half a second later the manager page is open. Another half second later the weight
        // dialog is on top.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNotNull(activity.findViewById(R.id.button_BMIManager_TypeSwitcher));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        AlertDialog weight = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(weight.isShowing());
        assertNotNull(weight.findViewById(R.id.textInputLayout_BMIWeight_pounds));
    }

    @Test
    public void managerListsTheHistoryAndSwitchesUnits() {
        start(true);
        addWeight(day(9), 160, 73);
        addWeight(day(5), 154, 70);
        openManager();
        // The height fields are filled from the stored feet, inches and centimeters.
        assertEquals("5", MainActivity.feetInput.getEditText().getText().toString());
        assertEquals("10", MainActivity.inchesInput.getEditText().getText().toString());
        assertEquals("178", MainActivity.centimetersInput.getEditText().getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_BMI).getVisibility());
        assertEquals("154 " + activity.getString(R.string.weight_abbreviation_lbs), row(0, R.id.textView_BMIManagerItem_Weight));
        // The difference is taken against the next older row: 154 − 160 = −6. The oldest row has
        // nothing before it and shows 0.
        assertEquals("-6", row(0, R.id.textView_BMIManagerItem_Difference));
        assertEquals("0", row(1, R.id.textView_BMIManagerItem_Difference));

        // The switch turns to metric: the feet field is hidden, and rows and differences use
        // kilograms, 70 − 73 = −3.
        activity.findViewById(R.id.button_BMIManager_TypeSwitcher).performClick();
        assertEquals(View.GONE, MainActivity.feetInput.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.centimetersInput.getVisibility());
        assertEquals("70 " + activity.getString(R.string.weight_abbreviation_kg), row(0, R.id.textView_BMIManagerItem_Weight));
        assertEquals("-3", row(0, R.id.textView_BMIManagerItem_Difference));

        // The last weight is five days old: the weight dialog opens by itself.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void heightFieldsFlagEmptyOrZeroValues() {
        start(true);
        addWeight(day(0), 154, 70);
        openManager();
        String min = String.format(activity.getString(R.string.ErrorText_MinCharacters), 1);
        String greater = String.format(activity.getString(R.string.ErrorText_MustBeGreaterThan), "0");
        // setText fires the field's watcher, so the error is set without any further step.
        MainActivity.feetInput.getEditText().setText("");
        assertEquals(min, MainActivity.feetInput.getError());
        MainActivity.feetInput.getEditText().setText("0");
        assertEquals(greater, MainActivity.feetInput.getError());
        MainActivity.inchesInput.getEditText().setText("");
        assertEquals(min, MainActivity.inchesInput.getError());
        MainActivity.centimetersInput.getEditText().setText("");
        assertEquals(min, MainActivity.centimetersInput.getError());
        MainActivity.centimetersInput.getEditText().setText("0");
        assertEquals(greater, MainActivity.centimetersInput.getError());
    }

    @Test
    public void backFromTheManagerSavesTheHeightFromTheVisibleUnit() {
        start(true);
        addWeight(day(0), 154, 70);
        openManager();
        activity.findViewById(R.id.button_BMIManager_TypeSwitcher).performClick();
        // The centimeters field is the visible one after the switch, so back saves from it.
        MainActivity.centimetersInput.getEditText().setText("180");
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Leaving in metric stores BMI_ViewStandard as false.
        assertFalse(prefs.getBoolean("BMI_ViewStandard", true));
        assertEquals(180, prefs.getInt("BMI_centimeters", 0));
        // 180 cm is 71 in: 5 ft 11 in.
        assertEquals(5, prefs.getInt("BMI_feet", 0));
        assertEquals(11, prefs.getInt("BMI_inches", 0));
        // Back from page 813 returns to the BMI page.
        assertNotNull(activity.findViewById(R.id.textView_BMIFragment_BMIValue));
    }

    @Test
    public void heightWithAnEmptyFieldIsNotSaved() {
        start(true);
        addWeight(day(0), 154, 70);
        openManager();
        MainActivity.inchesInput.getEditText().setText("");
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // An empty inches field blocks saving: a toast shows and the stored 10 inches stay.
        assertEquals(activity.getString(R.string.ErrorText_TryAgain), ShadowToast.getTextOfLatestToast());
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(activity).getInt("BMI_inches", 0));
    }

    @Test
    public void addAWeightForAPickedDate() {
        start(true);
        addWeight(day(0), 154, 70);
        openManager();
        activity.findViewById(R.id.fab_BMI).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_BMIWeight_Date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(day(2));
        // Both sides use Calendar's zero-based month, so the picker gets the same date that day(2)
        // stands for.
        picker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();

        field(dialog, R.id.textInputLayout_BMIWeight_pounds).getEditText().setText("160");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 160 lb × 0.45359237 = 72.57 kg, rounded.
        assertEquals(day(0) + ":154:70 " + day(2) + ":160:73", weights());
        assertEquals(2, history().getChildCount());
    }

    @Test
    public void editAndDeleteAWeightFromTheHistory() {
        start(true);
        addWeight(day(1), 154, 70);
        openManager();
        // Switching to metric makes the kilograms field the one that is read.
        activity.findViewById(R.id.button_BMIManager_TypeSwitcher).performClick();
        history().getChildAt(0).findViewById(R.id.rootLayout_BMIManagerItem).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // When an existing row is edited, its date cannot be changed, so the row keeps its key.
        assertFalse(dialog.findViewById(R.id.button_BMIWeight_Date).isEnabled());
        field(dialog, R.id.textInputLayout_BMIWeight_kilograms).getEditText().setText("68");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 68 kg × 2.2046 = 149.9 lb, rounded; the row of that day is replaced.
        assertEquals(day(1) + ":150:68", weights());

        history().getChildAt(0).findViewById(R.id.rootLayout_BMIManagerItem).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", weights());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_BMIManager_Weight_NoData).getVisibility());
    }

    @Test
    public void weightDialogRejectsAnEmptyOrZeroWeight() {
        start(true);
        addWeight(day(0), 154, 70);
        openManager();
        activity.findViewById(R.id.fab_BMI).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputLayout pounds = field(dialog, R.id.textInputLayout_BMIWeight_pounds);
        pounds.getEditText().setText("");
        assertEquals(String.format(activity.getString(R.string.ErrorText_MinCharacters), 1), pounds.getError());
        // Each invalid value also disables the save button.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        pounds.getEditText().setText("0");
        assertEquals(String.format(activity.getString(R.string.ErrorText_MustBeGreaterThan), "0"), pounds.getError());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // performClick runs the listener even on a disabled button. This checks that the dialog
        // rejects the zero itself with a toast, and that the table keeps only its first row.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.ErrorText_TryAgain), ShadowToast.getTextOfLatestToast());
        assertEquals(day(0) + ":154:70", weights());
    }
}
