/*
 * Drives MainActivity between its pages through the bottom bar, the left pane on large screens,
 * the drawer, the toolbar's up button and back presses. It also checks that page numbers change as
 * expected, and that the chosen colour and rotation behave. launch() builds the activity and
 * stores it in the shared fields, and open() and page() idle the main looper so that posted page
 * switches finish before MainActivity.getCurrentPage() is read. In this page numbering, -1 is
 * home, 807 and 812 follow the bottom bar, and 800 to 802 follow a challenge into its exercise and
 * workout. @Before presets preferences so that no startup dialog interrupts a test, and @After
 * clears MainActivity's static state and timer threads.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import app.workout.Exercise;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J10-J15: moving between the pages, back, the page colour and rotation. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * These are set by launch() and are null until a test calls it. Tests that rely on
     * WorkoutPlayerTest set activity directly instead.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        // These are written before any launch so the activity skips the terms and gender prompts.
        // Tests that need further preferences, such as the colour, add them before calling
        // launch().
        StartupTest.prefs().edit().putBoolean("userAcceptedTermsAndPrivacy", true)
                .putString("pref_general_gender", "m")
                .putBoolean("viewedInitialDrawerOpen", true).commit();
    }

    /** The page statics outlive a test; the next one starts from its own fresh database. */
    @After
    public void forgetLoadedData() throws Exception {
        // The WorkoutFragment threads are ended before the statics are cleared, and workoutStarted
        // is reset so the next test does not begin mid-workout.
        LaunchTest.stopWorkoutTimers();
        MainActivity.myChallenges = null;
        MainActivity.setWorkoutExercises(null);
        MainActivity.workoutStarted = false;
    }

    void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Tasks posted during onCreate or onResume, such as showing the home page, run here so
        // each test starts from a settled page.
        ShadowLooper.idleMainLooper();
    }

    void open(int page) {
        activity.showFragment(page);
        ShadowLooper.idleMainLooper();
    }

    int page() {
        ShadowLooper.idleMainLooper();
        // The idle above runs pending page switches first, so the number returned reflects the
        // page after any click that was just made.
        return MainActivity.getCurrentPage();
    }

    @Test
    public void bottomNavigationOpensItsPagesAndHidesOnScroll() {
        launch();
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation_view);
        bar.findViewById(R.id.action_BottomNavigationView_MyChallenge).performClick();
        assertEquals(807, page());
        bar.findViewById(R.id.action_BottomNavigationView_Bmi).performClick();
        assertEquals(812, page());
        // The BMI page moves on to 813 only after a delay. Advancing the looper clock by one
        // second lets that posted switch run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(813, page()); // no weight yet: the weight manager opens
        bar.findViewById(R.id.action_BottomNavigationView_Home).performClick();
        assertEquals(-1, page());

        // The views are given explicit bounds so that the bar's height, 150, is a known number.
        // Scrolling down to 300 must push the bar out by its full height, a translation of 150.
        // Scrolling back up to 100 must bring it back to 0, within a tolerance of 0.1.
        bar.layout(0, 0, 1080, 150);
        View scroll = activity.findViewById(R.id.nestedScrollView);
        scroll.layout(0, 0, 1080, 500);
        scroll.scrollTo(0, 300);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(150f, bar.getTranslationY(), 0.1f);
        scroll.scrollTo(0, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, bar.getTranslationY(), 0.1f);
    }

    @Test
    @Config(qualifiers = "large")
    public void leftPaneOnLargeScreensOpensPagesAndMarksTheOpenOne() {
        launch();
        // With the "large" qualifier, the left pane replaces the bottom bar, which must be GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_navigation_view).getVisibility());
        ImageView progress = activity.findViewById(R.id.imageView_LeftPane_Progress);
        progress.performClick();
        assertEquals(807, page());
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        // The marked icon gets the primary colour as an SRC_ATOP filter. The unmarked Home icon
        // must carry a MULTIPLY filter with exactly the literal colour given below. Both filters
        // are compared through PorterDuffColorFilter.equals.
        assertEquals(new PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_ATOP), progress.getColorFilter());
        assertEquals(new PorterDuffColorFilter(-1979711488, PorterDuff.Mode.MULTIPLY),
                ((ImageView) activity.findViewById(R.id.imageView_LeftPane_Home)).getColorFilter());
        activity.findViewById(R.id.imageView_LeftPane_BMI).performClick();
        assertEquals(812, page());
        activity.findViewById(R.id.imageView_LeftPane_Home).performClick();
        assertEquals(-1, page());
    }

    /** Lets the drawer's slide run to its end (the frames the screen would draw). */
    static DrawerLayout settled(DrawerLayout drawer) {
        // Three rounds of one simulated second each, with computeScroll after every round, drive
        // the drawer's slide to its end. Without this, the drawer can still report itself open
        // while it is sliding shut.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            drawer.computeScroll();
        }
        return drawer;
    }

    @Test
    public void drawerItemsOpenTheirPagesAndCloseTheDrawer() {
        launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Each pair holds a menu item id and the page number it must open.
        int[][] items = {{R.id.nav_trophies, 807}, {R.id.nav_bmi, 812}, {R.id.nav_home, -1}};
        for (int[] item : items) {
            // Opening without animation makes the drawer open at once, so the assertion that
            // follows needs no settling.
            drawer.openDrawer(GravityCompat.START, false);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            // Dispatching the menu action runs the NavigationView's selection listener as a tap
            // would. It must both switch the page and mark the item as checked.
            nav.getMenu().performIdentifierAction(item[0], 0);
            assertEquals(item[1], page());
            assertTrue(nav.getMenu().findItem(item[0]).isChecked());
            assertFalse(settled(drawer).isDrawerOpen(GravityCompat.START));
        }
        // The rate item opens no page. It shows a dialog whose 5-star view must exist.
        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.imageView_prompt_rating_rate_5));
    }

    @Test
    public void backGoesToThePageTheJobNames() {
        launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it and the page stays home (-1).
        activity.onBackPressed();
        assertFalse(settled(drawer).isDrawerOpen(GravityCompat.START));
        assertEquals(-1, page());

        // Each pair is a page to open and the page back must lead to. Pages 800, 803 and 807
        // return home, while 804 and 805 return to 803.
        int[][] cases = {{800, -1}, {803, -1}, {807, -1}, {804, 803}, {805, 803}};
        for (int[] c : cases) {
            open(c[0]);
            activity.onBackPressed();
            assertEquals("back from " + c[0], c[1], page());
        }
        open(812);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Back from the weight manager skips the BMI page and goes straight home.
        assertEquals(813, page()); // no weight yet: the weight manager opens
        activity.onBackPressed();
        assertEquals(-1, page());

        open(803);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's ImageButton child is its navigation (up) button. Clicking it on 803 must
        // lead home.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertEquals(-1, page());
        // Back on the home page ends the activity instead of switching pages.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    void tapHomeCard(int title) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_FragmentMain);
        int i = 0;
        while (!LaunchTest.homeTitles(activity).get(i).startsWith(activity.getString(title))) i++;
        list.getChildAt(i).findViewById(R.id.cardView_FragmentMainItem).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backFromAnExerciseAndDuringAWorkout() throws Exception {
        launch();
        tapHomeCard(R.string.db_MyChallenge_001_Name);
        // The first tap on the card asks for a level. Item 1, the second choice, is picked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // level
        ShadowLooper.idleMainLooper();
        // An empty file is created for each exercise's url under the external files path, so the
        // media count as present and the second tap opens page 800.
        for (Exercise e : MainActivity.getExercises()) {
            new java.io.File(MainActivity.getExternalFilesPath(), e.url).createNewFile(); // media downloaded
        }
        tapHomeCard(R.string.db_MyChallenge_001_Name);
        assertEquals(800, page());
        activity.findViewById(R.id.imageButton_WorkoutInformationExerciseItem_Play).performClick();
        assertEquals(801, page());
        activity.onBackPressed();
        assertEquals(800, page());
        activity.findViewById(R.id.fab_Play).performClick();
        assertEquals(802, page());
        assertTrue(MainActivity.workoutStarted);
        // The reset drops the level dialog, so the latest alert dialog read next can only be the
        // quit prompt shown by back.
        ShadowAlertDialog.reset();
        activity.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.Workout_Quit_Title), shadowOf(quit).getTitle().toString());
        quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(-1, page());
    }

    @Test
    public void pageTakesTheChosenColour() {
        StartupTest.prefs().edit().putString("pref_general_color", "Red").commit();
        launch();
        int red = activity.getResources().getColor(R.color.tdfc_Red);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(red, ((ColorDrawable) toolbar.getBackground()).getColor());
        int white = activity.getResources().getColor(R.color.tdfc_White);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.TextView) {
                assertEquals(white, ((android.widget.TextView) toolbar.getChildAt(i)).getCurrentTextColor());
            }
        }
        float[] hsv = new float[3];
        Color.colorToHSV(red, hsv);
        // The status bar is expected to be the chosen colour with its HSV value scaled by 0.8. For
        // example, a value of 1.0 becomes 0.8, and 0.9 becomes 0.72.
        hsv[2] *= 0.8f;
        assertEquals(Color.HSVToColor(hsv), activity.getWindow().getStatusBarColor());
        assertEquals(red, activity.findViewById(R.id.fab_Play).getBackgroundTintList().getDefaultColor());
    }

    /** Turns the device: landscape, or back to portrait when it already is. */
    static void rotate(ActivityController<MainActivity> controller) {
        // The current configuration is copied before editing, so only the orientation differs from
        // what the activity already has.
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        // The controller's configuration change delivers the new configuration. Because the test
        // later asserts the same activity instance, the activity must handle the change itself
        // rather than being recreated.
        controller.configurationChange(turned);
        ShadowLooper.idleMainLooper();
    }

    /** The content of the open page, inside the page's own root view. */
    View pageContent() {
        // This is the first child of the root view of the fragment in content_frame. It throws if
        // no fragment is attached there.
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        return ((android.view.ViewGroup) root).getChildAt(0);
    }

    @Test
    public void rotationRebuildsHomeAndChallengeInPlaceButKeepsTheBmiPages() {
        launch();
        View before = activity.findViewById(R.id.recyclerView_FragmentMain);
        rotate(controller);
        // The activity survives the rotation, but the home list view must be a new object, which
        // shows the page was rebuilt in place.
        assertSame(activity, controller.get());
        View after = activity.findViewById(R.id.recyclerView_FragmentMain);
        assertNotNull(after);
        assertNotSame(before, after);
        assertEquals(-1, page());
        assertFalse(LaunchTest.homeTitles(activity).isEmpty());

        open(800);
        before = pageContent();
        rotate(controller);
        assertEquals(800, page());
        // Page 800 keeps its page number while its content view is replaced.
        assertNotSame(before, pageContent());

        for (int bmiPage : new int[] {812, 813}) {
            open(bmiPage);
            before = pageContent();
            rotate(controller);
            // On the BMI pages 812 and 813, the very same content view must remain after the turn.
            assertSame(before, pageContent());
        }
    }

    @Test
    @Config(qualifiers = "large")
    public void workoutHidesTheLeftPaneAndCollapsesTheAppBar() throws Exception {
        // The flag starts true, so the later assertFalse proves that a collapse request was
        // actually made.
        boolean[] expanded = {true}; // the app bar does not tell its state: record what the page asks of it
        // The hook given to openWorkout swaps MainActivity.appBar for an AppBarLayout built on the
        // old one's context. Its two-argument setExpanded only records the requested state.
        activity = WorkoutPlayerTest.openWorkout(() -> MainActivity.appBar = new com.google.android.material.appbar
                .AppBarLayout(MainActivity.appBar.getContext()) {
            @Override
            public void setExpanded(boolean expand, boolean animate) {
                expanded[0] = expand;
            }
        }).get();
        assertEquals(802, page());
        // Starting the workout must collapse the app bar and hide the left pane. Quitting through
        // the back prompt must undo both.
        assertFalse(expanded[0]);
        View leftPane = activity.findViewById(R.id.linearLayout_LeftPane);
        assertEquals(View.GONE, leftPane.getVisibility());
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(-1, page());
        assertTrue(expanded[0]);
        assertEquals(View.VISIBLE, leftPane.getVisibility());
    }
}
