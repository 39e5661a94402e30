package com.syrotec.thirtydayfitchallenges;

import android.animation.AnimatorInflater;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.k0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jjoe64.graphview.GraphView;

import app.attrs.ChallengeColumnUpdater;
import trophy.TrophyEntry;
import workout.Exercise;
import app.workout.InputUtils;
import app.workout.Measurement;
import workout.WorkoutAdapter;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Shared state lives in static fields, so the page fragment can read and write it through static
 * accessors without holding the activity. These fields exist once per process and return to Java
 * defaults (0, false, null) after a restart; the page restore in WorkoutFragment depends on that.
 */
public class MainActivity extends f.j_2 implements NavigationView.a_2 {
    public static ImageView trophiesIcon;
    public static long[] purchaseTimes;
    public static ImageView bmiIcon;
    public static int[] challengeCounts;
    public static Exercise[] exercises;
    public static MyChallenge[] myChallenges;
    public static MyChallenge.ChallengeExercise[] challengeExercises;
    public static boolean adLoaded;
    public static k0_2[] weightEntries;
    public static FirebaseAnalytics analytics;
    public static boolean imperialUnits;
    public static RelativeLayout adContainer;
    public static int heightFeet;
    public static View adRemoveBackground;
    public static int heightInches;
    public static ImageView adRemoveImage;
    public static int heightCentimeters;
    public static AdView adView;
    public static int weightPounds;
    public static l4.a_2 billingManager;
    public static int weightKilograms;
    public static f4.a_2 adManager;
    public static long lastAdShownTime;
    public static boolean billingReady;
    public static boolean assetsLoading;
    public static String proActionLabel;
    public static TextInputLayout feetInput;
    public static boolean purchasesRestored;
    public static TextInputLayout inchesInput;
    public static TextInputLayout centimetersInput;
    public static int activeTab;
    public static boolean proUnlocked;
    public static String imageFolder;
    public static SQLiteDatabase database;
    public static boolean adsRemoved;
    public static int currentMyChallengeId;
    public static String externalFilesPath;
    public static int currentDayNumber;
    public static boolean saleActive;
    public static boolean currentChallengeActive;
    public static int currentExerciseId;
    public static String coffee00Price;
    public static Exercise[] exercises2;
    public static String pendingMessage;
    public static String coffee01Price;
    public static int iRootViewPage;
    public static String coffee02Price;
    public static int iRootViewPage_history_01;
    public static String coffee03Price;
    public static int iRootViewPage_history_02;
    public static String coffee04Price;
    public static boolean workoutStarted;
    public static String hiitPrice;
    public static String buttBlasterPrice;
    public static boolean firstLaunch;
    public static String challengeTitle;
    public static String homeTitle;
    public static String mediaText;
    public static int challengeDay;
    public static boolean drawerOpen;
    public static String appLocale;
    public static boolean googleFitConnected;
    public static FloatingActionButton actionFab;
    public static FloatingActionButton doneFab;
    public static NestedScrollView scrollView;
    public static FloatingActionButton weightFab;
    public static AppBarLayout appBar;
    public static View cardPanel;
    public static f.c_2 drawerToggle;
    public static int bottomBarHeight;
    public static Toolbar toolbar;
    public static View offerView;
    public static f.a_2 actionBar;
    public static View rateTrigger;
    public static NavigationView navigationView;
    public static View divider4;
    public static BottomNavigationView bottomNavigation;
    public static String pendingSku;
    public static boolean tabletLayout;
    public static View divider5;
    public static LinearLayout bottomBar;
    public static View recentWorkoutsTrigger;
    public static ImageView homeIcon;
    public static Boolean connectionChecked;
    /**
     * Chained assignment: connectionChecked and connectionReady both start as FALSE.
     */
    public static Boolean connectionReady = MainActivity.connectionChecked = Boolean.FALSE;
    public static boolean refreshRequested = false;
    public static boolean dialogShown = false;
    public static boolean freeSampleActive = false;
    /**
     * substring(13) removes the 13-character "com.examples." prefix, leaving
     * "thirtydayfitchallenges".
     */
    public static final String logTag = "com.examples.thirtydayfitchallenges".substring(13);
    public static boolean currentChallengeUnlocked = false;
    public static int currentPosition = 0;
    public com.android.billingclient.api.a_2 billingClient;
    public HashMap<String, SkuDetails> skuDetailsMap;
    public boolean billingConnected;
    public MenuItem menuItem;
    public ProgressBar progressBar2;
    public TextView statusText;
    public AsyncTask loadTask;

    /**
     * One fragment class draws every page, chosen by the "main_fragment_number" argument: -1 home,
     * 800 workout information, 801 exercise preview, 802 workout, 803 edit, 804 add or remove
     * exercises, 805 sort, 807 progress, 812 BMI, 813 BMI manager. currentDayIndex and mainAdapter
     * are static and shared by all instances.
     */
    public static class WorkoutFragment extends androidx.fragment.app.o_2 {
        public static int currentDayIndex = -1;
        public static ChallengeCardAdapter mainAdapter;
        public FloatingActionButton startButton;
        public MediaPlayer mediaPlayer;
        public Handler timerHandler;
        public Runnable timerRunnable;
        public String notes;
        public int exerciseIndex;
        public boolean isCountingDown;
        public boolean isFinished;
        public boolean isEditable;
        public boolean isMuted;
        public long elapsedMillis;
        public long remainingMillis;
        public TextView titleText;
        public TextView repsText;
        public TextView timerText;
        public TextView countText;
        public TextView workoutLowMemoryText;
        public TextView exerciseNameText;
        public ProgressBar progressBar;
        public boolean halfwayAnnounced;
        public TextToSpeech tts;
        public boolean voiceEnabled;
        public boolean halfwayEnabled;
        public int countdownSeconds;
        public TextView exerciseCountText;
        public TextInputLayout nameInput;
        public TextInputLayout daysTotalInput;
        public TextInputLayout daysRestInput;
        public TextInputLayout exercisesPerDayInput;
        public int workoutsCount;
        public int exercisesCount;
        public int absCompletedCount;
        public boolean isChecked;
        public int squatCompletedCount;
        public boolean isLocked;
        public int plankCompletedCount;
        public boolean adRequested;
        public int pushUpCompletedCount;
        public RecyclerView recyclerView;
        public int beachBodyCompletedCount;
        public int challengeIndex;
        public int hiitCompletedCount;
        public TextView lowMemoryText;
        public int buttBlasterCompletedCount;
        public ImageView animationImage;
        public int bodybuilderCompletedCount;
        public WorkoutAdapter workoutAdapter;
        public int legsButtCompletedCount;
        public ImageView workoutAnimationImage;
        public int customCompletedCount;
        public ImageButton notesButton;
        public int Workout_CompletionsCount_Abs;
        public FloatingActionButton backButton;
        public int Workout_CompletionsCount_Squats;
        public RelativeLayout controlsLayout;
        public int Workout_CompletionsCount_Planks;
        public FloatingActionButton nextButton;
        public int Workout_CompletionsCount_PushUps;
        public FloatingActionButton shareButton;
        public int Workout_CompletionsCount_BeachBody;
        public FloatingActionButton saveButton;
        public int Workout_CompletionsCount_Hiit;
        public TextView weightValueText;
        public int Workout_CompletionsCount_ButtBlaster;
        public TextView weightLabelText;
        public int Workout_CompletionsCount_BodyBuilder;
        public CardView weightCard;
        public int Workout_CompletionsCount_SlimAndSexy;
        public int rootViewPage = 0;
        public Handler handler = new Handler();

        /**
         * Carries the animation file name, media URL and exercise type of one exercise to
         * ExerciseImageRunnable.
         */
        public class ExerciseLoadTask extends AsyncTask<Void, Void, Void> {
            public String animationFileName;
            public String mediaUrl;
            public String exerciseType;

            @Override
            public Void doInBackground(Void... voids) {
                // No work is done off the main thread here. The runnable is only posted to the UI
                // thread, and that is skipped when the fragment has no activity.
                if (WorkoutFragment.this.m() != null) {
                    WorkoutFragment.this.m().runOnUiThread(new ExerciseImageRunnable(this));
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
            }

            public ExerciseLoadTask(String animationFileName, String mediaUrl, String exerciseType) {
                this.animationFileName = animationFileName;
                this.mediaUrl = mediaUrl;
                this.exerciseType = exerciseType;
            }
        }

        /**
         * Builds the view for the page named in the arguments. Each page first shows or hides the
         * bottom navigation and sets the title. Pages 800, 801, 802 and 803 return early; the
         * others reach the final return.
         */
        @Override
        public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Page history shifts one step each time a view is created. Example: after opening -1,
            // then 800, then 801, the current page is 801, history01 is 800 and history02 is -1.
            MainActivity.setRootViewPageHistory02(MainActivity.getRootViewPageHistory01());
            MainActivity.setRootViewPageHistory01(MainActivity.getRootViewPage());
            MainActivity.setRootViewPage(o().getInt("main_fragment_number"));
            rootViewPage = MainActivity.getRootViewPage();
            MainActivity.getNavigationView().setCheckedItem(com.syrotec.thirtydayfitchallenges.R.id.nav_uncheckall);
            if (MainActivity.isTabletLayout()) {
                // All tablet rail icons are tinted first; the icon of the page being opened is
                // recolored with colorPrimary further down.
                MainActivity.getHomeIcon().setColorFilter(-1979711488, PorterDuff.Mode.MULTIPLY);
                MainActivity.getTrophiesIcon().setColorFilter(-1979711488, PorterDuff.Mode.MULTIPLY);
                MainActivity.getBmiIcon().setColorFilter(-1979711488, PorterDuff.Mode.MULTIPLY);
            }
            // Each of the three activity buttons gets i() here; pages that need one call p() on it
            // further down.
            MainActivity.getDoneFab().i();
            MainActivity.getActionFab().i();
            MainActivity.getWeightFab().i();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(m());

            //- Restore the current state when the fragment is recreated without history
            if (MainActivity.getRootViewPageHistory01() == 0 && MainActivity.getRootViewPage() != -1) {
                // Static page fields start at 0, so history01 of 0 means this process recorded no
                // earlier page. Any page but home then needs the shared state rebuilt: the saved
                // challenge id (default 1), exercise 23, day 1, and both catalogues if they are
                // still null.
                MainActivity.setCurrentMyChallengeId(prefs.getInt("currentMyChallengeID", 1));
                MainActivity.setCurrentExerciseId(23);
                MainActivity.setCurrentDayNumber(1);
                if (MainActivity.getExercises() == null) {
                    MainActivity.loadExercises(m());
                }
                if (MainActivity.getMyChallenges() == null) {
                    MainActivity.loadMyChallenges(m());
                }
                x7.f_2.a().b("onCreateView hotfix", "iRootViewPage_history_02=" + MainActivity.getRootViewPageHistory02()
                        + " ; iRootViewPage_history_01=" + MainActivity.getRootViewPageHistory01()
                        + " ; iRootViewPage=" + MainActivity.getRootViewPage()
                        + " ; iRootViewPage_FRAGMENT=" + rootViewPage
                        + " ; currentMyChallengeID=" + MainActivity.getCurrentMyChallengeId()
                        + " ; currentExerciseID=" + MainActivity.getCurrentExerciseId()
                        + " ; currentMyChallengeDayNumber=" + MainActivity.getCurrentDayNumber()
                        + " ; currentMyChallengeElementPosition=" + challengeIndex
                        + " ; MyChallenge =" + (MainActivity.getMyChallenges() == null ? "NULL" : "NOT NULL")
                        + " ; Exercise =" + (MainActivity.getExercises() != null ? "NOT NULL" : "NULL") + " ; ");
            }
            // && binds tighter than ||. Page 803 always reloads the challenge list. Page 801
            // reloads it only when the previous page was 804 or 805, the pages that write the
            // exercise list to the database.
            if (rootViewPage == 803 || rootViewPage == 801
                    && (MainActivity.getRootViewPageHistory01() == 804 || MainActivity.getRootViewPageHistory01() == 805)) {
                MainActivity.loadMyChallenges(m());
            }
            if (MainActivity.getMyChallenges() != null) {
                challengeIndex = findChallengeIndex(MainActivity.getCurrentMyChallengeId());
            }
            // A negative index falls back to the first challenge, so later array reads don't use a
            // negative index.
            if (challengeIndex < 0) {
                challengeIndex = 0;
            }
            View view = null;

            if (rootViewPage == -1) {         //Home
                if (MainActivity.isTabletLayout()) {
                    MainActivity.getHomeIcon().setColorFilter(D().getColor(com.syrotec.thirtydayfitchallenges.R.color.colorPrimary));
                } else {
                    MainActivity.getBottomNavigation().setVisibility(View.VISIBLE);
                    MainActivity.getBottomNavigation().animate().translationY(0.0F);
                    MainActivity.getBottomNavigation().getMenu().findItem(com.syrotec.thirtydayfitchallenges.R.id.bottom_navigation_home).setChecked(true);
                }
                MainActivity.getNavigationView().setCheckedItem(com.syrotec.thirtydayfitchallenges.R.id.nav_home);
                m().setTitle(H(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_Home));

                //- Create the view from the layout
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.fragment_main, container, false);

                //- Rate Dialog
                if (MainActivity.isRefreshRequested() && MainActivity.isRatePending()
                        && prefs.getInt("rate_userSelection", 0) != 1
                        && prefs.getInt("rate_userSelection", 0) != 3) {
                    // The rate prompt needs a best challenge with at least 5 completed days and at
                    // least 5 exercise rows in total. A stored rate_userSelection of 1 or 3 never
                    // prompts.
                    Cursor cursor = MainActivity.getDatabase().rawQuery("SELECT MAX(challenge_result_days_completed) FROM challenge_result LIMIT 1;", null);
                    int int_AllCompleted_Workouts = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                    cursor.close();

                    Cursor cursor1 = MainActivity.getDatabase().rawQuery("SELECT COUNT(1) FROM challenge_result_exercise_list LIMIT 1;", null);
                    int int_AllCompleted_12Reps = cursor1.moveToFirst() ? cursor1.getInt(0) : 0;
                    cursor1.close();

                    if (int_AllCompleted_Workouts >= 5 && int_AllCompleted_12Reps >= 5) {
                        MainActivity.getRateTrigger().performClick();
                    }
                }
                // Both flags are cleared whether or not the prompt was shown, so it is considered
                // at most once per request.
                MainActivity.setRefreshRequested(false);
                MainActivity.setRatePending(false);

                //- Check for Offers
                long expTimeStamp = prefs.getLong("getFreeSample_MyChallenges_Expiration", 0L);
                boolean freeSampleValid;
                // 0 means no free sample was ever granted. Otherwise the sample is valid up to and
                // including its expiration time in milliseconds.
                if (expTimeStamp != 0L) {
                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    freeSampleValid = expTimeStamp >= calendar.getTimeInMillis();
                } else {
                    freeSampleValid = false;
                }

                //- Initialize the recycler view
                MyChallenge[] myChallenges_Unlocked = getHomeChallenges(m());
                recyclerView = (RecyclerView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_FragmentMain);
                recyclerView.setLayoutManager(new GridLayoutManager(m(), D().getInteger(com.syrotec.thirtydayfitchallenges.R.integer.fragmentmain_grid_columns)));
                // Challenge ids of 10 or more are passed as 10.
                recyclerView.f0(MainActivity.getCurrentMyChallengeId() >= 10 ? 10 : MainActivity.getCurrentMyChallengeId());

                mainAdapter = new ChallengeCardAdapter(
                        MainActivity.isProUnlocked(),
                        MainActivity.getProPrice(),
                        MainActivity.getProSalePrice(),
                        MainActivity.isSaleActive(),
                        MainActivity.isAdsRemoved(),
                        MainActivity.isPurchasesRestored(),
                        MainActivity.isBillingReady(),
                        MainActivity.isFirstLaunch(),
                        MainActivity.isFreeTrial(),
                        freeSampleValid,
                        myChallenges_Unlocked,
                        MainActivity.getPurchaseTimes(),
                        MainActivity.getChallengeCounts(),
                        new ChallengeCardAdapter.Listener() {
                            @Override
                            public void onItemClick(View clickedView, int myChallengeId, boolean isUnlocked, int dayNumber,
                                                    boolean isActive, boolean restartRequested) {
                                MainActivity.currentMyChallengeId = myChallengeId;
                                MainActivity.currentDayNumber = dayNumber;
                                MainActivity.currentChallengeActive = isActive;
                                MainActivity.currentChallengeUnlocked = isUnlocked;
                                // Any exception inside the click is logged and swallowed. The
                                // static fields set above keep their new values.
                                try {
                                    int id = clickedView.getId();
                                    if (id == com.syrotec.thirtydayfitchallenges.R.id.button_FragmentMainItem_Pro_Purchase
                                            || id == com.syrotec.thirtydayfitchallenges.R.id.cardView_FragmentMainItem) {

                                        //gPro_00
                                        if (!isUnlocked && MainActivity.currentMyChallengeId == -2) {
                                            // Execution continues after this click, so the checks
                                            // below still run for id -2.
                                            MainActivity.pendingSku = "pro_00";
                                            MainActivity.divider4.performClick();
                                        }

                                        if (!restartRequested) {
                                            // Ids 1 to 100 are built-in challenges, as the restart
                                            // handler below treats them. -1 stands for a new
                                            // custom challenge and ids above 100 for saved ones.
                                            // -3 is excluded here and handled further down.
                                            int customId = MainActivity.currentMyChallengeId;
                                            //- Custom workouts
                                            if (customId != -3 && (customId == -1 || customId > 100)) {
                                                if (isUnlocked) {
                                                    if (customId == -1) {
                                                        // Defaults of a new custom challenge: status 2, 30
                                                        // days with 5 rest days, level 2, and no exercises
                                                        // per day until exercises are added.
                                                        ContentValues values = new ContentValues();
                                                        values.put("my_challenge_status", 2);
                                                        values.put("my_challenge_name", "");
                                                        values.put("my_challenge_description", "");
                                                        values.put("my_challenge_days_total", 30);
                                                        values.put("my_challenge_days_rest", 5);
                                                        values.put("my_challenge_level", 2);
                                                        values.put("my_challenge_exercises_per_day", 0);
                                                        // insert returns the new row id, or -1 when the
                                                        // insert fails. That id becomes the current
                                                        // challenge so page 803 edits the new row.
                                                        MainActivity.currentMyChallengeId = Integer.valueOf(String.valueOf(Long.valueOf(MainActivity.database.insert("my_challenge",
                                                                null, values))));
                                                    }
                                                    navigateTo(WorkoutFragment.this, 803);
                                                    return;
                                                }
                                                // A locked custom challenge only shows the pro
                                                // snackbar. The bottom bar is made visible again
                                                // first.
                                                MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
                                                MainActivity.bottomNavigation.animate().translationY(0.0F);
                                                Snackbar snackbar = Snackbar.j(clickedView, com.syrotec.thirtydayfitchallenges.R.string.iab_pro_00_snackbar, 0);
                                                snackbar.k(MainActivity.proActionLabel, new ProSnackbarClickListener(WorkoutFragment.this));
                                                snackbar.l();
                                                return;
                                            }
                                        }

                                        int challengeId = MainActivity.currentMyChallengeId;
                                        // -3 opens another app by package name instead of a
                                        // challenge.
                                        if (challengeId == -3) {
                                            MainActivity.openApp("com.syrotec.sevenminutehomeworkouts", WorkoutFragment.this.m(), true, true);
                                        } else {
                                            WorkoutFragment.this.challengeIndex = WorkoutFragment.this.findChallengeIndex(challengeId);
                                            // && binds tighter than ||. This branch runs when no
                                            // restart was requested and the status is not 3, or
                                            // for any challenge id of 0 or below. Every other case
                                            // ends in the restart confirmation below.
                                            if (!restartRequested && MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].status != 3
                                                    || MainActivity.currentMyChallengeId <= 0) {
                                                int status = MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].status;
                                                // Status 1 asks for a level first. Status 2 opens
                                                // the workout, but only for built-in ids 1 to 9. Any
                                                // other status or id does nothing in this branch.
                                                if (status != 1) {
                                                    if (status == 2) {
                                                        switch (MainActivity.currentMyChallengeId) {
                                                            case 1:
                                                            case 2:
                                                            case 3:
                                                            case 4:
                                                            case 5:
                                                            case 6:
                                                            case 7:
                                                            case 8:
                                                            case 9: {
                                                                MainActivity.challengeExercises = null;
                                                                MainActivity.challengeExercises = MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].exercises;
                                                                MainActivity.exercises2 = null;
                                                                // exercises2 is built in the same order as the
                                                                // challenge's exercise list, with one catalogue
                                                                // entry per exercise id, duplicates included.
                                                                MainActivity.exercises2 = new Exercise[MainActivity.challengeExercises.length];
                                                                for (int i = 0; i < MainActivity.challengeExercises.length; i++) {
                                                                    MainActivity.exercises2[i] = MainActivity.exercises[WorkoutFragment.this.findExerciseIndex(MainActivity.challengeExercises[i].exerciseId)];
                                                                }

                                                                //- Challenge 5 shows every exercise once, sorted by name
                                                                if (MainActivity.currentMyChallengeId == 5) {
                                                                    // Keeps the first occurrence of each id, in its
                                                                    // original order. The first pass only sizes the
                                                                    // result; the second copies. Example: ids 3, 7, 3, 9
                                                                    // give 3, 7, 9.
                                                                    SparseBooleanArray found = new SparseBooleanArray();
                                                                    for (int i = 0; i < MainActivity.exercises2.length; i++) {
                                                                        if (!found.get(MainActivity.exercises2[i].id)) {
                                                                            found.append(MainActivity.exercises2[i].id, true);
                                                                        }
                                                                    }

                                                                    Exercise[] exercises3 = new Exercise[found.size()];
                                                                    SparseBooleanArray found2 = new SparseBooleanArray();
                                                                    int count = 0;
                                                                    for (int i = 0; i < MainActivity.exercises2.length; i++) {
                                                                        if (!found2.get(MainActivity.exercises2[i].id)) {
                                                                            found2.append(MainActivity.exercises2[i].id, true);
                                                                            System.arraycopy(MainActivity.exercises2, i, exercises3, count, 1);
                                                                            count++;
                                                                        }
                                                                    }
                                                                    MainActivity.exercises2 = exercises3;

                                                                    // Each swap breaks out and restarts the scan from
                                                                    // the start. The loop ends after a full pass with no
                                                                    // swap, leaving names in ascending String.compareTo
                                                                    // order, which is case-sensitive.
                                                                    boolean swapped = true;
                                                                    while (swapped) {
                                                                        swapped = false;
                                                                        for (int j = 0; j < MainActivity.exercises2.length - 1; j++) {
                                                                            if (MainActivity.exercises2[j].name.compareTo(MainActivity.exercises2[j + 1].name) > 0) {
                                                                                Exercise swapExercise = MainActivity.exercises2[j];
                                                                                MainActivity.exercises2[j] = MainActivity.exercises2[j + 1];
                                                                                MainActivity.exercises2[j + 1] = swapExercise;
                                                                                swapped = true;
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                                if (MainActivity.areImagesAvailable(WorkoutFragment.this.m(), MainActivity.exercises2)) {
                                                                    x7.f_2.a().b("onCreateView hotfix possible culprit",
                                                                            "iRootViewPage_history_02=" + MainActivity.iRootViewPage_history_02
                                                                            + " ; iRootViewPage_history_01=" + MainActivity.iRootViewPage_history_01
                                                                            + " ; iRootViewPage=" + MainActivity.iRootViewPage
                                                                            + " ; currentMyChallengeID=" + MainActivity.currentMyChallengeId
                                                                            + " ; currentExerciseID=" + MainActivity.currentExerciseId
                                                                            + " ; currentMyChallengeDayNumber=" + MainActivity.currentDayNumber
                                                                            + " ; currentMyChallengeElementPosition=" + WorkoutFragment.this.challengeIndex
                                                                            + " ; MyChallenge =" + (MainActivity.myChallenges == null ? "NULL" : "NOT NULL")
                                                                            + " ; Exercise =" + (MainActivity.exercises != null ? "NOT NULL" : "NULL")
                                                                            + " ; Exercise_WorkoutInformation.length=" + MainActivity.exercises2.length
                                                                            + " ; isUnlocked=" + isUnlocked + " ; ");
                                                                    navigateTo(WorkoutFragment.this, 800);
                                                                    break;
                                                                }
                                                                // When images are not available, the divider5 click
                                                                // handler is run instead of opening page 800.
                                                                MainActivity.divider5.performClick();
                                                                break;
                                                            }
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                } else {
                                                    String[] arrayPlanPaces = WorkoutFragment.this.D().getStringArray(com.syrotec.thirtydayfitchallenges.R.array.MyPlan_Level_entries);
                                                    AlertDialog.Builder builder0_0 = new AlertDialog.Builder(WorkoutFragment.this.m());
                                                    // which is the chosen entry index and is stored as
                                                    // the level as is. The level scaling on page 800
                                                    // handles levels 0 to 4. Status becomes 2 in memory
                                                    // and in the database, so the next tap opens the
                                                    // workout.
                                                    builder0_0.setSingleChoiceItems(arrayPlanPaces, -1, (dialog_00, which) -> {
                                                        //Select MyPlanPace and Save
                                                        MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].status = 2;
                                                        ChallengeColumnUpdater.updateStatus(MainActivity.database, MainActivity.currentMyChallengeId, 2);
                                                        MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].level = which;
                                                        ChallengeColumnUpdater.updateLevel(MainActivity.database, MainActivity.currentMyChallengeId, which);
                                                        MainActivity.refreshRequested = true;
                                                        refreshHome(WorkoutFragment.this.m());
                                                        dialog_00.dismiss();
                                                    });
                                                    builder0_0.setOnCancelListener(dialog -> { });
                                                    builder0_0.create().show();
                                                }
                                            } else {
                                                //- Workout Completed - Notify User on Restart
                                                AlertDialog.Builder builder_00 = new AlertDialog.Builder(WorkoutFragment.this.m());
                                                builder_00.setMessage(com.syrotec.thirtydayfitchallenges.R.string.MyPlanItem_Restart_Confirmation_Message);
                                                builder_00.setPositiveButton(android.R.string.yes, (dialog, which) -> {
                                                    int selectedId = MainActivity.currentMyChallengeId;
                                                    // On restart, built-in challenges (1 to 100) go back
                                                    // to status 1 so a level is chosen again. Custom
                                                    // ones go back to status 2 and keep their level.
                                                    if (selectedId >= 1 && selectedId <= 100) {
                                                        MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].status = 1;
                                                        ChallengeColumnUpdater.updateStatus(MainActivity.database, MainActivity.currentMyChallengeId, 1);
                                                    } else {
                                                        MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].status = 2;
                                                        ChallengeColumnUpdater.updateStatus(MainActivity.database, MainActivity.currentMyChallengeId, 2);
                                                    }

                                                    int currentDay = MainActivity.currentDayNumber;
                                                    int resultId = -1;
                                                    // From day 2 on, the latest result of this challenge
                                                    // is removed: its exercise rows first, then the
                                                    // result row they belong to. On day 1 or -1 no rows
                                                    // are touched and the day number is set to 0. If no
                                                    // result row exists, resultId stays -1 for both
                                                    // deletes.
                                                    if (currentDay != -1 && currentDay != 1) {
                                                        //- Remove the last result of this challenge
                                                        String query = "SELECT challenge_result_id FROM challenge_result WHERE my_challenge_id = "
                                                                + MainActivity.currentMyChallengeId + " ORDER BY " + "challenge_result_datetime"
                                                                + " DESC LIMIT 1;";
                                                        Cursor cursor = MainActivity.database.rawQuery(query, null);
                                                        if (cursor.moveToFirst()) {
                                                            resultId = cursor.getInt(0);
                                                        }
                                                        cursor.close();

                                                        String[] tablets = {String.valueOf(resultId)};
                                                        MainActivity.database.delete("challenge_result_exercise_list", "challenge_result_id = ?", tablets);

                                                        String[] tablet = {String.valueOf(resultId)};
                                                        MainActivity.database.delete("challenge_result", "challenge_result_id = ?", tablet);
                                                    } else {
                                                        MainActivity.currentDayNumber = 0;
                                                    }

                                                    MainActivity.refreshRequested = true;
                                                    refreshHome(WorkoutFragment.this.m());
                                                    dialog.dismiss();
                                                });
                                                builder_00.setNegativeButton(android.R.string.no, (dialog, which) -> {
                                                    //Nothing Done
                                                    dialog.dismiss();
                                                });
                                                AlertDialog alertDialog_Prompt_Confirm_Restart_00 = builder_00.create();
                                                alertDialog_Prompt_Confirm_Restart_00.show();
                                                TextView textView_AlertDialog_Prompt_Confirm_Restart_00 = (TextView) alertDialog_Prompt_Confirm_Restart_00.findViewById(android.R.id.message);
                                                textView_AlertDialog_Prompt_Confirm_Restart_00.setTextSize(14.0F);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.i(MainActivity.logTag, "Exception in onClick: " + e.getMessage());
                                }
                            }
                        });
                recyclerView.setAdapter(mainAdapter);

            } else if (rootViewPage == 800) {      //Workout Information
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);

                //- Set the custom title
                m().setTitle(MainActivity.getMyChallenges()[challengeIndex].getDaysTotal() + " "
                        + H(com.syrotec.thirtydayfitchallenges.R.string.generic_Day) + " - "
                        + MainActivity.getMyChallenges()[challengeIndex].getTitle());

                //- Create the view from the layout
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.workout_information, container, false);
                View dividerTop = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.dividerTop);
                View dividerMiddle = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.dividerMiddle);
                dividerTop.setBackgroundColor(MainActivity.getThemeColor());
                dividerMiddle.setBackgroundColor(MainActivity.getThemeColor());

                //- Scale the exercise counts by the chosen level
                String[] counts = new String[MainActivity.getChallengeExercises().length];
                for (int i = 0; i < MainActivity.getChallengeExercises().length; i++) {
                    int countMin = MainActivity.getChallengeExercises()[i].getCountMin();
                    int countMax = MainActivity.getChallengeExercises()[i].getCountMax();
                    int level = MainActivity.getMyChallenges()[challengeIndex].getLevel();
                    // Level 2 keeps the stored counts. Levels 0 and 1 use integer division, and
                    // level 3 truncates after multiplying by 1.5. Example with 20→40: level 0
                    // gives 5→10, level 1 10→20, level 3 30→60, level 4 40→80. A count of 10 at
                    // level 0 becomes 2.
                    if (level == 0) {
                        countMin /= 4;
                        countMax /= 4;
                    } else if (level == 1) {
                        countMin /= 2;
                        countMax /= 2;
                    } else if (level == 3) {
                        countMin = (int) (countMin * 1.5);
                        countMax = (int) (countMax * 1.5);
                    } else if (level == 4) {
                        countMin *= 2;
                        countMax *= 2;
                    }
                    // Count type 1 is shown as reps and any other id as seconds. Example: "10",
                    // the arrow string, then "20 " and the rep label.
                    counts[i] = countMin + H(com.syrotec.thirtydayfitchallenges.R.string.HEX_arrow_right) + countMax + " "
                            + (MainActivity.getChallengeExercises()[i].getCountTypeId() == 1
                            ? H(com.syrotec.thirtydayfitchallenges.R.string.generic_rep)
                            : H(com.syrotec.thirtydayfitchallenges.R.string.generic_sec));
                }
                if (MainActivity.getCurrentMyChallengeId() == 5) {
                    for (int i = 0; i < MainActivity.getChallengeExercises().length; i++) {
                        counts[i] = "";
                    }
                }

                recyclerView = (RecyclerView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_WorkoutInformation_Exercise);
                recyclerView.setLayoutManager(new LinearLayoutManager(m(), LinearLayoutManager.HORIZONTAL, false));
                // The saved position is used once and then reset to 0. A later page starts at 0
                // unless a click sets the position again.
                recyclerView.f0(MainActivity.getCurrentPosition());
                MainActivity.setCurrentPosition(0);
                Exercise[] informationExercises = MainActivity.getWorkoutInformationExercises() == null ? new Exercise[0] : MainActivity.getWorkoutInformationExercises();
                recyclerView.setAdapter(new WorkoutInformationAdapter(informationExercises, counts, MainActivity.getImageFolder(),
                        new WorkoutInformationAdapter.Listener() {
                            @Override
                            public void onItemClick(View itemView, int position, int exerciseId) {
                                try {
                                    switch (itemView.getId()) {
                                        case com.syrotec.thirtydayfitchallenges.R.id.imageButton_WorkoutInformationExerciseItem_Play:
                                            MainActivity.currentExerciseId = exerciseId;
                                            MainActivity.currentPosition = position;
                                            navigateTo(WorkoutFragment.this, 801);
                                            break;
                                        case com.syrotec.thirtydayfitchallenges.R.id.imageButton_WorkoutInformationExerciseItem_Search:
                                            try {
                                                // The YouTube app is tried first.
                                                // ActivityNotFoundException falls back to a search
                                                // on the mobile site in a browser.
                                                Intent intent = new Intent("android.intent.action.SEARCH");
                                                intent.setPackage("com.google.android.youtube");
                                                intent.putExtra("query", String.format(Locale.US,
                                                        WorkoutFragment.this.H(com.syrotec.thirtydayfitchallenges.R.string.WorkoutInformation_YouTube_search_suffix),
                                                        MainActivity.exercises[WorkoutFragment.this.findExerciseIndex(exerciseId)].name));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                WorkoutFragment.this.u0(intent);
                                            } catch (ActivityNotFoundException e) {
                                                //- No YouTube app, search in the browser instead
                                                Intent intent = new Intent("android.intent.action.VIEW");
                                                // Spaces in the exercise name are written as %20 for
                                                // the URL.
                                                intent.setData(Uri.parse("https://m.youtube.com/results?q="
                                                        + MainActivity.exercises[WorkoutFragment.this.findExerciseIndex(exerciseId)].name.replace(" ", "%20")));
                                                WorkoutFragment.this.u0(intent);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (Exception e) {
                                    Log.i(MainActivity.logTag, "Exception in onClick: " + e.getMessage());
                                }
                            }
                        }));

                String[] dailySummary = new WorkoutScheduleBuilder().buildDailySummary(m(), MainActivity.getMyChallenges()[challengeIndex], 0);
                recyclerView = (RecyclerView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_WorkoutInformation_Daily);
                recyclerView.setLayoutManager(new LinearLayoutManager(m()));
                // currentDayNumber is 1-based; the list and the highlighted row are 0-based.
                recyclerView.f0(MainActivity.getCurrentDayNumber() - 1);
                WorkoutDailyAdapter dailyAdapter = new WorkoutDailyAdapter(MainActivity.getCurrentDayNumber() - 1, dailySummary,
                        new WorkoutDailyAdapter.Listener() {});
                recyclerView.setAdapter(dailyAdapter);
                MainActivity.getActionFab().p();
                return view;

            } else if (rootViewPage == 801) {    //Exercise Preview
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);

                //- Set the custom title
                m().setTitle(H(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_PreviewExercise));

                //- Create the view from the layout
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.fragment_exercise, container, false);

                //- Cache the view components for later use
                TextView tv_FragmentExercise_ExerciseName = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentExercise_ExerciseName);
                lowMemoryText = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentExercise_LowMemory);
                animationImage = (ImageView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageView_FragmentExercise_Animation);

                //- Retrieve the Workout from the Database to Populate the rootView's subviews
                int k = findExerciseIndex(MainActivity.getCurrentExerciseId());
                tv_FragmentExercise_ExerciseName.setText(MainActivity.getExercises()[k].getName());
                lowMemoryText.setOnClickListener(v -> {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://www.fitness-app.example/appware/img/exercise/" + MainActivity.exercises[k].imageFile));
                    u0(intent);
                });

                String st_AnimationFileName = MainActivity.getExercises()[k].getAnimationFileName();
                String st_MediaUrl = MainActivity.getExercises()[k].getMediaUrl();
                String st_ExerciseType = MainActivity.getExercises()[k].getExerciseType();

                // A mirror value of 1 flips the animation horizontally; any other value shows it
                // unflipped.
                animationImage.setScaleX(MainActivity.getExercises()[k].getMirror() == 1 ? -1.0F : 1.0F);

                Exercise[] e = {MainActivity.getExercises()[k]};
                // Missing images: the single exercise is put into the shared list before the
                // download trigger is clicked.
                if (!MainActivity.areImagesAvailable(m(), e)) {    //Download the images if needed
                    MainActivity.setWorkoutInformationExercises(null);
                    MainActivity.setWorkoutInformationExercises(e);
                    MainActivity.getDownloadTrigger().performClick();
                }

                //- Load Images in the background
                ExerciseLoadTask task = new ExerciseLoadTask(st_AnimationFileName, st_MediaUrl, st_ExerciseType);
                task.execute();
                return view;

            } else if (rootViewPage == 802) {        //Workout
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);

                //- Set the custom title
                m().setTitle(MainActivity.getMyChallenges()[challengeIndex].getTitle());

                //- Create rootView for the Layout
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.fragment_workout, container, false);

                //- Save Preferences for Quicker Access
                voiceEnabled = prefs.getBoolean("pref_voice_voice", true);
                halfwayEnabled = prefs.getBoolean("pref_voice_halfway", true);
                // The preference is stored as a string. It must parse as a decimal int, or
                // parseInt throws here. The default is 7.
                countdownSeconds = Integer.parseInt(prefs.getString("pref_voice_countdown", "7"));

                // The language comes from appLocale. On init failure nothing is configured.
                tts = new TextToSpeech(m(), status -> {
                    if (status == TextToSpeech.SUCCESS) {
                        tts.setLanguage(new Locale(MainActivity.appLocale));
                        tts.setSpeechRate(1.2F);   // a bit faster than normal
                        if (isCountingDown || isFinished) {
                            startButton.setVisibility(View.VISIBLE);
                        }
                    }
                });

                //- Grab CurrentExercise content and Update it.
                titleText = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_WorkoutName);
                repsText = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_Reps);
                timerText = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_CountDownTimer);
                countText = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_ExerciseCount);
                workoutLowMemoryText = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_LowMemory);
                exerciseNameText = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_ExerciseName);
                progressBar = (ProgressBar) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.progressBar_FragmentWorkout_Circular);
                workoutAnimationImage = (ImageView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageView_FragmentWorkout_Animation);
                notesButton = (ImageButton) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageButton_FragmentWorkout_Notes);
                backButton = (FloatingActionButton) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.fab_FragmentWorkout_Back);
                controlsLayout = (RelativeLayout) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.relativeLayout_FragmentWorkout_PlayPause);
                nextButton = (FloatingActionButton) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.fab_FragmentWorkout_Next);
                shareButton = (FloatingActionButton) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.fab_FragmentWorkout_Share);
                saveButton = (FloatingActionButton) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.fab_FragmentWorkout_Save);
                weightValueText = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_WeightValue);
                weightLabelText = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_WeightLabel);
                weightCard = (CardView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.cardView_FragmentWorkout_Weight);
                startButton = (FloatingActionButton) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.fab_FragmentWorkout_VSV);

                //- Fill textViews and color the buttons
                titleText.setText(H(com.syrotec.thirtydayfitchallenges.R.string.generic_Day) + " "
                        + String.format(Locale.US, "%1$d/%2$d", MainActivity.getCurrentDayNumber(),
                        MainActivity.getMyChallenges()[challengeIndex].getDaysTotal()) + " - "
                        + MainActivity.getMyChallenges()[challengeIndex].getTitle());
                backButton.setBackgroundTintList(ColorStateList.valueOf(MainActivity.getThemeColor()));
                nextButton.setBackgroundTintList(ColorStateList.valueOf(MainActivity.getThemeColor()));
                shareButton.setBackgroundTintList(ColorStateList.valueOf(MainActivity.getThemeColor()));
                saveButton.setBackgroundTintList(ColorStateList.valueOf(MainActivity.getThemeColor()));
                startButton.setBackgroundTintList(ColorStateList.valueOf(D().getColor(com.syrotec.thirtydayfitchallenges.R.color.tdfc_CircularSecondaryProgressColor)));
                backButton.setColorFilter(MainActivity.getIconColor());
                nextButton.setColorFilter(MainActivity.getIconColor());
                shareButton.setColorFilter(MainActivity.getIconColor());
                saveButton.setColorFilter(MainActivity.getIconColor());

                //- Ripple is a brighter shade of the theme color
                float[] colorHsv = new float[3];
                // HSV value × 1.5 gives a brighter shade, for example 0.4 becomes 0.6. The same
                // color is reused for all four buttons.
                Color.colorToHSV(MainActivity.getThemeColor(), colorHsv);
                colorHsv[2] *= 1.5F;
                backButton.setRippleColor(Color.HSVToColor(colorHsv));
                nextButton.setRippleColor(Color.HSVToColor(colorHsv));
                shareButton.setRippleColor(Color.HSVToColor(colorHsv));
                saveButton.setRippleColor(Color.HSVToColor(colorHsv));

                //- Check user preference for progressbar colors
                String string = prefs.getString("pref_general_color", "Default");
                int progressDrawable;
                if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Default))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_default;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Red))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_red;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_DeepOrange))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_deeporange;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Orange))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_orange;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Amber))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_amber;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Yellow))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_yellow;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Lime))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_lime;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_LightGreen))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_lightgreen;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Green))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_green;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Teal))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_teal;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Turquoise))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_turquoise;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Cyan))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_cyan;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Blue))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_blue;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_DarkBlue))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_darkblue;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Purple))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_purple;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Violet))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_violet;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Magenta))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_magenta;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_DeepPink))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_deeppink;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Crimson))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_crimson;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Brown))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_brown;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Gray))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_gray;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Black))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_black;
                } else if (string.equals(H(com.syrotec.thirtydayfitchallenges.R.string.pref_color_White))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_white;
                } else {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_default;
                }
                progressBar.setProgressDrawable(c0.a_2.c(m(), progressDrawable));

                //- Get updated exercise list
                MainActivity.setChallengeExercises(null);
                MainActivity.setChallengeExercises(MainActivity.getMyChallenges()[challengeIndex].getExercises());

                //- Keep only the exercises scheduled for today
                int counter = 0;
                for (int i = 0; i < MainActivity.getChallengeExercises().length; i++) {
                    // buildSchedule returns one value per day. -1 at index currentDayNumber - 1
                    // means the exercise is not scheduled that day. currentDayNumber must be at
                    // least 1 for the index to be valid.
                    if (new WorkoutScheduleBuilder().buildSchedule(MainActivity.getMyChallenges()[challengeIndex].getDaysTotal(),
                            MainActivity.getMyChallenges()[challengeIndex].getDaysRest(),
                            MainActivity.getMyChallenges()[challengeIndex].getLevel(),
                            MainActivity.getMyChallenges()[challengeIndex].getExercisesPerDay(),
                            MainActivity.getMyChallenges()[challengeIndex].getExercises().length,
                            MainActivity.getChallengeExercises()[i].getCountMin(),
                            MainActivity.getChallengeExercises()[i].getCountMax(),
                            MainActivity.getChallengeExercises()[i].getSortOrder())[MainActivity.getCurrentDayNumber() - 1] != -1) {
                        counter++;
                    }
                }

                // Two passes: the first counts today's exercises, the second fills an array of
                // exactly that size. The shared list is replaced only when at least one exercise
                // is skipped today; otherwise the full array is kept.
                if (counter != MainActivity.getChallengeExercises().length) {
                    MyChallenge.ChallengeExercise[] tempArray = new MyChallenge.ChallengeExercise[counter];
                    int k = 0;
                    for (int j = 0; j < MainActivity.getChallengeExercises().length; j++) {
                        if (new WorkoutScheduleBuilder().buildSchedule(MainActivity.getMyChallenges()[challengeIndex].getDaysTotal(),
                                MainActivity.getMyChallenges()[challengeIndex].getDaysRest(),
                                MainActivity.getMyChallenges()[challengeIndex].getLevel(),
                                MainActivity.getMyChallenges()[challengeIndex].getExercisesPerDay(),
                                MainActivity.getMyChallenges()[challengeIndex].getExercises().length,
                                MainActivity.getChallengeExercises()[j].getCountMin(),
                                MainActivity.getChallengeExercises()[j].getCountMax(),
                                MainActivity.getChallengeExercises()[j].getSortOrder())[MainActivity.getCurrentDayNumber() - 1] != -1) {
                            tempArray[k] = MainActivity.getChallengeExercises()[j];
                            k++;
                        }
                    }
                    MainActivity.setChallengeExercises(tempArray);
                }

                //- Load the notes of the last result
                notes = "";
                // Only from day 2 on: notes come from the latest result row of this challenge, or
                // stay empty when there is none.
                if (MainActivity.getCurrentDayNumber() > 1) {
                    String query = "SELECT challenge_result_notes FROM challenge_result WHERE my_challenge_id = "
                            + MainActivity.getCurrentMyChallengeId() + " ORDER BY " + "challenge_result_datetime"
                            + " DESC LIMIT 1;";
                    Cursor cursor = MainActivity.getDatabase().rawQuery(query, null);
                    if (cursor.moveToFirst()) {
                        notes = cursor.getString(0);
                    }
                    cursor.close();
                }

                // One catalogue entry per exercise scheduled today, in the same order as
                // challengeExercises, so exerciseIndex addresses both arrays.
                Exercise[] workouts = new Exercise[MainActivity.getChallengeExercises().length];
                for (int i = 0; i < MainActivity.getChallengeExercises().length; i++) {
                    workouts[i] = MainActivity.getExercises()[findExerciseIndex(MainActivity.getChallengeExercises()[i].getExerciseId())];
                }

                recyclerView = (RecyclerView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_FragmentWorkoutTabletLeft);
                recyclerView.setLayoutManager(new LinearLayoutManager(m()));
                recyclerView.f0(0);
                workoutAdapter = new WorkoutAdapter(workouts);
                recyclerView.setAdapter(workoutAdapter);

                if (MainActivity.isTabletLayout()) {
                    DisplayMetrics man01 = new DisplayMetrics();
                    m().getWindowManager().getDefaultDisplay().getMetrics(man01);
                    // Landscape uses heightPixels and portrait uses widthPixels, so the list
                    // height follows the screen's shorter side in either orientation.
                    int height = D().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                            ? man01.heightPixels : man01.widthPixels;

                    ViewGroup.LayoutParams laidOutParams = recyclerView.getLayoutParams();
                    laidOutParams.height = height;
                    recyclerView.setLayoutParams(laidOutParams);
                }

                notesButton.setOnClickListener(v -> {
                    // pauseWorkout runs only when isMuted is true, the same state in which the
                    // play/pause area below calls pauseWorkout.
                    if (isMuted) {
                        pauseWorkout();
                    }
                    View notesView = LayoutInflater.from(m()).inflate(com.syrotec.thirtydayfitchallenges.R.layout.fragment_workout_dialog_notes, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m());
                    alertDialogBuilder.setView(notesView);
                    alertDialogBuilder.setIcon(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_content_paste_24_black);
                    alertDialogBuilder.setTitle(com.syrotec.thirtydayfitchallenges.R.string.Workout_Notes_Title);

                    EditText editText = (EditText) notesView.findViewById(com.syrotec.thirtydayfitchallenges.R.id.editText_FragmentWorkoutDialogNotes);
                    editText.setText(notes);

                    // Saving here only updates the notes field; nothing is written to the database
                    // at this point.
                    alertDialogBuilder.setPositiveButton(com.syrotec.thirtydayfitchallenges.R.string.generic_save, (dialog, which) -> {
                        dialog.dismiss();
                        notes = editText.getText().toString().trim();
                        Toast.makeText(m(), com.syrotec.thirtydayfitchallenges.R.string.Workout_Notes_ConfirmToUser, Toast.LENGTH_SHORT).show();
                    });
                    //Cancel
                    alertDialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
                    alertDialogBuilder.create().show();
                });

                //Allow Access to Exercise Animation
                workoutLowMemoryText.setOnClickListener(v -> {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://www.fitness-app.example/appware/img/exercise/"
                            + MainActivity.exercises[findExerciseIndex(MainActivity.challengeExercises[exerciseIndex].exerciseId)].imageFile));
                    u0(intent);
                });

                backButton.setOnClickListener(v -> {
                    // Does nothing on the first exercise. The pre-decrement keeps the index and
                    // the exercise id in step.
                    if (exerciseIndex > 0) {
                        MainActivity.currentExerciseId = MainActivity.challengeExercises[--exerciseIndex].exerciseId;
                        showExercise();
                    }
                });

                controlsLayout.setOnClickListener(v -> {
                    // Pause or resume applies only while the workout runs and time remains.
                    // Otherwise a tap on the area acts as the next button.
                    if (MainActivity.workoutStarted && remainingMillis != 0L) {
                        if (!isMuted) {
                            resumeWorkout();
                        } else {
                            pauseWorkout();
                        }
                    } else {
                        nextButton.performClick();
                    }
                });

                nextButton.setOnClickListener(v -> {
                    // exerciseIndex starts at -1, so the first tap moves to index 0. On the last
                    // exercise the index is not advanced. Instead isEditable is set and the
                    // exercise id becomes 0, the end-of-workout state that showExercise receives.
                    if (exerciseIndex <= MainActivity.challengeExercises.length - 1) {
                        // The tap advances only before the workout starts, or once the current
                        // exercise is finished and no countdown is running. In every other state
                        // it calls completeExercise instead.
                        if (!MainActivity.workoutStarted || (!isCountingDown && isFinished)) {
                            MainActivity.workoutStarted = true;
                            if (exerciseIndex < MainActivity.challengeExercises.length - 1) {
                                MainActivity.currentExerciseId = MainActivity.challengeExercises[++exerciseIndex].exerciseId;
                            } else {
                                isEditable = true;
                                MainActivity.currentExerciseId = 0;
                            }
                            showExercise();
                        } else {
                            completeExercise();
                        }
                    }
                });

                shareButton.setOnClickListener(v -> {
                    // The same text goes to the clipboard and to the share intent. String.format
                    // with Locale.US fills the day number, challenge name and app name.
                    String postTitle = String.format(Locale.US, H(com.syrotec.thirtydayfitchallenges.R.string.share_workout_body),
                            MainActivity.currentDayNumber, MainActivity.myChallenges[challengeIndex].name,
                            H(com.syrotec.thirtydayfitchallenges.R.string.app_name_nospaces)) + "\n\n"
                            + H(com.syrotec.thirtydayfitchallenges.R.string.url_DeepLink_App) + "\n";
                    ClipboardManager clipboard = (ClipboardManager) m().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(H(com.syrotec.thirtydayfitchallenges.R.string.app_name), postTitle);
                    clipboard.setPrimaryClip(clip);

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TITLE, H(com.syrotec.thirtydayfitchallenges.R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, H(com.syrotec.thirtydayfitchallenges.R.string.share_workout_subject));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, postTitle);
                    shareIntent.setType("text/plain");
                    u0(Intent.createChooser(shareIntent, H(com.syrotec.thirtydayfitchallenges.R.string.share_paste_hint)));
                });

                saveButton.setOnClickListener(v -> {
                    Snackbar snackbar = Snackbar.j(v, com.syrotec.thirtydayfitchallenges.R.string.Workout_Saved_ConfirmToUser, 0);
                    snackbar.k("Action", null);
                    snackbar.l();
                    // The result is saved before leaving for home (-1).
                    saveWorkoutResult(this);
                    navigateTo(this, -1);
                });

                //- Vibrate, sound and voice settings popup
                startButton.setOnClickListener(v -> {
                    // The workout is paused before the popup opens. Dismissing the popup only
                    // closes it and does not resume the workout.
                    pauseWorkout();
                    Dialog dialog = new Dialog(m());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(com.syrotec.thirtydayfitchallenges.R.layout.fragment_workout_popup_vsv);

                    ImageView iv_Vibrate = (ImageView) dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageView_FragmentWorkout_Vibrate);
                    ImageView iv_Sound = (ImageView) dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageView_FragmentWorkout_Sound);
                    ImageView iv_Voice = (ImageView) dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageView_FragmentWorkout_Voice);

                    SwitchCompat vibrate = (SwitchCompat) dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.switch_FragmentWorkout_Vibrate);
                    SwitchCompat sound = (SwitchCompat) dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.switch_FragmentWorkout_Sound);
                    SwitchCompat voice = (SwitchCompat) dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.switch_FragmentWorkout_Voice);

                    TextView submitButton = (TextView) dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.button_FragmentWorkoutPopupVSV_submit);

                    SharedPreferences popupPrefs = PreferenceManager.getDefaultSharedPreferences(m());
                    iv_Vibrate.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_vibration_24_black);
                    // The popup reads its three preferences with a default of false.
                    if (popupPrefs.getBoolean("pref_general_vibrate", false)) {
                        iv_Vibrate.setAlpha(1.0F);
                        vibrate.setChecked(true);
                    } else {
                        iv_Vibrate.setAlpha(0.4F);
                        vibrate.setChecked(false);
                    }

                    if (popupPrefs.getBoolean("pref_general_whistle", false)) {
                        iv_Sound.setAlpha(1.0F);
                        iv_Sound.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_volume_up_24_black);
                        sound.setChecked(true);
                    } else {
                        iv_Sound.setAlpha(0.4F);
                        iv_Sound.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_volume_off_24_black);
                        sound.setChecked(false);
                    }

                    if (popupPrefs.getBoolean("pref_voice_voice", false)) {
                        iv_Voice.setAlpha(1.0F);
                        iv_Voice.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_record_voice_over_24_black);
                        voice.setChecked(true);
                    } else {
                        iv_Voice.setAlpha(0.4F);
                        iv_Voice.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_voice_over_off_24_black);
                        voice.setChecked(false);
                    }

                    //- Set Listeners
                    vibrate.setOnCheckedChangeListener((buttonView, isChecked_2) -> {
                        // Each switch writes its preference at once with commit.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(m()).edit();
                        boolean changed;
                        if (isChecked_2) {
                            iv_Vibrate.setAlpha(1.0F);
                            changed = true;
                        } else {
                            iv_Vibrate.setAlpha(0.4F);
                            changed = false;
                        }
                        editor.putBoolean("pref_general_vibrate", changed);
                        editor.commit();
                    });

                    sound.setOnCheckedChangeListener((buttonView, isChecked_2) -> {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(m()).edit();
                        boolean changed;
                        if (isChecked_2) {
                            iv_Sound.setAlpha(1.0F);
                            iv_Sound.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_volume_up_24_black);
                            changed = true;
                        } else {
                            iv_Sound.setAlpha(0.4F);
                            iv_Sound.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_volume_off_24_black);
                            changed = false;
                        }
                        editor.putBoolean("pref_general_whistle", changed);
                        editor.commit();
                    });

                    voice.setOnCheckedChangeListener((buttonView, isChecked_2) -> {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(m()).edit();
                        boolean changed;
                        if (isChecked_2) {
                            iv_Voice.setAlpha(1.0F);
                            iv_Voice.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_record_voice_over_24_black);
                            changed = true;
                        } else {
                            iv_Voice.setAlpha(0.4F);
                            iv_Voice.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_voice_over_off_24_black);
                            changed = false;
                        }
                        editor.putBoolean("pref_voice_voice", changed);
                        // Only the voice switch also updates the field this workout reads, so the
                        // change applies without rebuilding the page.
                        voiceEnabled = changed;
                        editor.commit();
                    });

                    submitButton.setOnClickListener(v2 -> dialog.dismiss());

                    dialog.show();
                });

                //- Hide the settings button after a while
                try {
                    // The settings button hides itself 27.5 seconds after the view is created. The
                    // runnable checks startButton for null first.
                    timerHandler = new Handler();
                    timerRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (startButton != null) {
                                startButton.setVisibility(View.GONE);
                            }
                        }
                    };
                    timerHandler.postDelayed(timerRunnable, 27500L);
                } catch (Exception e) {
                    Log.d(MainActivity.getLogTag(), "Error hiding vibrateANDsoundANDvoice: " + e.getLocalizedMessage());
                }

                // isChecked false means a fresh start. exerciseIndex starts at -1 so the first tap
                // on next lands on index 0, and the shared workoutStarted flag is cleared with the
                // local ones.
                if (!isChecked) {
                    //- Fresh start - initialize variables
                    isLocked = false;
                    adRequested = false;
                    notes = "";
                    // currentDayIndex is static, so resetting it here also resets it for any other
                    // instance.
                    exerciseIndex = -1;
                    currentDayIndex = -1;
                    MainActivity.setWorkoutStarted(false);
                    isCountingDown = false;
                    isFinished = false;
                    isEditable = false;
                    isMuted = false;

                    exerciseNameText.setText(com.syrotec.thirtydayfitchallenges.R.string.generic_loading);
                    weightCard.setVisibility(View.GONE);
                    shareButton.i();
                    saveButton.i();
                    backButton.p();
                    controlsLayout.setVisibility(View.VISIBLE);
                    nextButton.p();
                } else {
                    isChecked = false;
                    if (!isEditable) {
                        weightCard.setVisibility(View.GONE);
                        shareButton.i();
                        saveButton.i();
                        backButton.p();
                        controlsLayout.setVisibility(View.VISIBLE);
                        nextButton.p();
                        isLocked = true;

                        // Resuming after the view was rebuilt. Counting down and not finished: the
                        // current exercise is shown again. Not counting down but finished:
                        // completeExercise runs and the method returns early. Any other mix jumps
                        // to the last exercise, marks the workout editable and sets the exercise
                        // id to 0 before showExercise. That is the same end state the next button
                        // sets after the last exercise.
                        boolean countingDown = isCountingDown;
                        if (!countingDown || isFinished) {
                            if (!countingDown && isFinished) {
                                completeExercise();
                                // Shows a 1-based position, for example index 2 of 5 exercises as
                                // 3/5.
                                countText.setText(String.format(Locale.US, "%1$d/%2$d", exerciseIndex + 1,
                                        MainActivity.getChallengeExercises().length));
                                return view;
                            }
                            exerciseIndex = MainActivity.getChallengeExercises().length - 1;
                            isEditable = true;
                            MainActivity.setCurrentExerciseId(0);
                        }
                        showExercise();
                    }
                }
                return view;

            } else if (rootViewPage == 803) {        //Edit My Workout
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);
                m().setTitle(H(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_EditMyWorkout));
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.my_workout, container, false);
                exerciseCountText = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_MyWorkout_Exercise);
                nameInput = (TextInputLayout) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_MyWorkout_Name);
                daysTotalInput = (TextInputLayout) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_MyWorkout_DaysTotal);
                daysRestInput = (TextInputLayout) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_MyWorkout_DaysRest);
                exercisesPerDayInput = (TextInputLayout) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_MyWorkout_ExercisesPerDay);
                Button addRemoveButton = (Button) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.button_MyWorkout_ExerciseAddRemove);
                Button sortButton = (Button) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.button_MyWorkout_ExerciseSort);
                Button deleteButton = (Button) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.button_MyWorkout_WorkoutDelete);
                Button workoutSaveButton = (Button) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.button_MyWorkout_WorkoutSave);
                exerciseCountText.setText(String.valueOf(MainActivity.getMyChallenges()[challengeIndex].getExercises().length));
                nameInput.setErrorEnabled(true);
                daysTotalInput.setErrorEnabled(true);
                daysRestInput.setErrorEnabled(true);
                exercisesPerDayInput.setErrorEnabled(true);
                nameInput.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        nameInput.setError(null);
                        if (editable.length() == 0) {
                            nameInput.setError(H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_Blank));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                });
                daysTotalInput.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // An empty field counts as 0 and then fails its minimum check. Both errors
                        // are cleared and both values re-checked on every change, so editing one
                        // field can clear the error shown on the other.
                        daysTotalInput.setError(null);
                        daysRestInput.setError(null);
                        int daysTotal = daysTotalInput.getEditText().getText().length() > 0 ? InputUtils.readInt(daysTotalInput) : 0;
                        int daysRest = daysRestInput.getEditText().getText().length() > 0 ? InputUtils.readInt(daysRestInput) : 0;
                        boolean hasError = false;
                        if (daysTotal < 2) {
                            daysTotalInput.setError(String.format(Locale.US,
                                    H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBeAtLeast), 2));
                            hasError = true;
                        }
                        if (daysRest < 0) {
                            daysRestInput.setError(String.format(Locale.US,
                                    H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBeAtLeast), 0));
                            hasError = true;
                        }
                        //- Rest days may be at most a quarter of the total days
                        if (!hasError && (double) daysRest / daysTotal > 0.25) {
                            // Reached only when daysTotal is at least 2, so the division never
                            // divides by zero. Example: 30 days with 7 rest gives 0.233 and
                            // passes. 8 rest gives 0.267 and marks both fields.
                            daysTotalInput.setError(H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBe_GreaterThanRest));
                            daysRestInput.setError(H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBe_LessThanTotal));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                });
                daysRestInput.getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Same check as the days-total watcher, so a change to either field
                        // refreshes the errors of both.
                        daysTotalInput.setError(null);
                        daysRestInput.setError(null);
                        int daysTotal = daysTotalInput.getEditText().getText().length() > 0 ? InputUtils.readInt(daysTotalInput) : 0;
                        int daysRest = daysRestInput.getEditText().getText().length() > 0 ? InputUtils.readInt(daysRestInput) : 0;
                        boolean hasError = false;
                        if (daysTotal < 2) {
                            daysTotalInput.setError(String.format(Locale.US,
                                    H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBeAtLeast), 2));
                            hasError = true;
                        }
                        if (daysRest < 0) {
                            daysRestInput.setError(String.format(Locale.US,
                                    H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBeAtLeast), 0));
                            hasError = true;
                        }
                        //- Rest days may be at most a quarter of the total days
                        if (!hasError && (double) daysRest / daysTotal > 0.25) {
                            // Same rule as the days-total watcher. Example: 20 days allows at most
                            // 5 rest days, since 5 / 20 = 0.25 is still accepted.
                            daysTotalInput.setError(H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBe_GreaterThanRest));
                            daysRestInput.setError(H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBe_LessThanTotal));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                });
                addRemoveButton.setOnClickListener(v -> {
                    ((InputMethodManager) m().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    navigateTo(this, 804);
                });
                sortButton.setOnClickListener(v -> {
                    ((InputMethodManager) m().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Sorting needs at least one exercise; otherwise a warning is shown and page
                    // 805 is not opened.
                    if (MainActivity.myChallenges[challengeIndex].exercises.length == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(m());
                        builder.setIcon(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_warning_24_black);
                        builder.setTitle(com.syrotec.thirtydayfitchallenges.R.string.MyWorkout_Button_Sort_AddExercisesFirst_Title);
                        builder.setMessage(com.syrotec.thirtydayfitchallenges.R.string.MyWorkout_Button_Sort_AddExercisesFirst_Message);
                        builder.setPositiveButton(android.R.string.ok, null);
                        builder.show();
                    } else {
                        navigateTo(this, 805);
                    }
                });
                deleteButton.setOnClickListener(v -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(m());
                    builder.setMessage(com.syrotec.thirtydayfitchallenges.R.string.MyWorkoutsItem_Delete_Confirmation_Message);
                    builder.setPositiveButton(com.syrotec.thirtydayfitchallenges.R.string.generic_delete, (di, which) -> {
                        di.dismiss();
                        String[] listArgs = {String.valueOf(MainActivity.currentMyChallengeId)};
                        // Exercise rows are deleted before the challenge row they belong to. The
                        // current id then falls back to 10 and is saved before returning home.
                        MainActivity.database.delete("my_challenge_exercise_list", "my_challenge_id = ?", listArgs);
                        String[] challengeArgs = {String.valueOf(MainActivity.currentMyChallengeId)};
                        MainActivity.database.delete("my_challenge", "my_challenge_id = ?", challengeArgs);
                        // After a delete the current challenge becomes 10 and is saved, so a
                        // restart also opens challenge 10.
                        MainActivity.currentMyChallengeId = 10;
                        MainActivity.saveCurrentMyChallengeId(m());
                        navigateTo(this, -1);
                    });
                    builder.setNegativeButton(android.R.string.no, (di, which) -> di.dismiss());
                    AlertDialog deleteDialog = builder.create();
                    deleteDialog.show();
                    ((TextView) deleteDialog.findViewById(android.R.id.message)).setTextSize(14.0F);
                });
                workoutSaveButton.setOnClickListener(v -> MainActivity.actionFab.performClick());
                // With no exercises, the shared lists are left as they were and the add button
                // turns red. The early return also skips the action button setup below.
                if (MainActivity.getMyChallenges()[challengeIndex].getExercises().length == 0) {
                    addRemoveButton.setTextColor(Color.RED);
                    return view;
                }
                // The shared lists are rebuilt from this challenge, so pages opened from here see
                // its current exercises.
                MainActivity.setChallengeExercises(null);
                MainActivity.setChallengeExercises(MainActivity.getMyChallenges()[challengeIndex].getExercises());
                MainActivity.setWorkoutInformationExercises(null);
                MainActivity.setWorkoutInformationExercises(new Exercise[MainActivity.getChallengeExercises().length]);
                for (int i = 0; i < MainActivity.getChallengeExercises().length; i++) {
                    MainActivity.getWorkoutInformationExercises()[i] = MainActivity.getExercises()[findExerciseIndex(MainActivity.getChallengeExercises()[i].getExerciseId())];
                }
                MainActivity.getActionFab().p();
                return view;

            } else if (rootViewPage == 804) {        //Add or remove exercises of My Workout
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);
                m().setTitle(H(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_MyWorkoutExerciseAddRemove));
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.my_workout_exercise_add_remove, container, false);
                MainActivity.getDoneFab().p();
                MainActivity.setChallengeExercises(null);
                MainActivity.setChallengeExercises(MainActivity.getMyChallenges()[challengeIndex].getExercises());
                int[] exerciseIds = new int[MainActivity.getChallengeExercises().length];
                String[] counts = new String[MainActivity.getChallengeExercises().length];
                for (int i = 0; i < MainActivity.getChallengeExercises().length; i++) {
                    exerciseIds[i] = MainActivity.getChallengeExercises()[i].getExerciseId();
                    counts[i] = "" + MainActivity.getChallengeExercises()[i].getCountMin()
                            + H(com.syrotec.thirtydayfitchallenges.R.string.HEX_arrow_right)
                            + MainActivity.getChallengeExercises()[i].getCountMax() + " "
                            + (MainActivity.getChallengeExercises()[i].getCountTypeId() == 1
                            ? H(com.syrotec.thirtydayfitchallenges.R.string.generic_rep)
                            : H(com.syrotec.thirtydayfitchallenges.R.string.generic_sec));
                }
                recyclerView = (RecyclerView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_MyWorkoutExerciseAddRemove);
                recyclerView.setLayoutManager(new LinearLayoutManager(m()));
                recyclerView.f0(MainActivity.getCurrentPosition());
                MainActivity.setCurrentPosition(0);
                recyclerView.setAdapter(new ExerciseAddRemoveAdapter(MainActivity.getExercises(), exerciseIds, counts,
                        new ExerciseAddRemoveAdapter.Listener() {
                            @Override
                            public void onItemClick(View itemView, int position, int exerciseId, int exerciseCount,
                                                    int countTypeId, int countMin, int countMax) {
                                try {
                                    int id = itemView.getId();
                                    if (id == com.syrotec.thirtydayfitchallenges.R.id.checkBox_MyWorkoutExerciseAddRemoveItem_OnOff) {
                                        // When checked, the new row's sort order is exerciseCount
                                        // as passed by the adapter. Both branches then store
                                        // exerciseCount as the challenge's exercises per day.
                                        if (((CheckBox) itemView).isChecked()) {
                                            ContentValues values = new ContentValues();
                                            values.put("my_challenge_id", MainActivity.currentMyChallengeId);
                                            values.put("exercise_id", exerciseId);
                                            values.put("my_challenge_exercise_list_count_type_id", countTypeId);
                                            values.put("my_challenge_exercise_list_count_min", countMin);
                                            values.put("my_challenge_exercise_list_count_max", countMax);
                                            values.put("my_challenge_exercise_list_sort_order", exerciseCount);
                                            MainActivity.database.insert("my_challenge_exercise_list", null, values);
                                        } else {
                                            //- Close the gap in the sort order, then remove the exercise
                                            String[] updateArgs = {String.valueOf(MainActivity.currentMyChallengeId),
                                                    String.valueOf(MainActivity.currentMyChallengeId), String.valueOf(exerciseId)};
                                            // Run this update before the delete. Its subquery
                                            // reads the removed row's sort order, and that value
                                            // is gone once the row is deleted. Example: removing
                                            // the exercise at order 2 of 4 moves orders 3 and 4
                                            // down to 2 and 3, so the orders stay 1 to 3 with no
                                            // gap.
                                            MainActivity.database.execSQL("UPDATE my_challenge_exercise_list SET my_challenge_exercise_list_sort_order = my_challenge_exercise_list_sort_order - 1 WHERE my_challenge_id = ? AND my_challenge_exercise_list_sort_order > ( SELECT my_challenge_exercise_list_sort_order FROM my_challenge_exercise_list WHERE my_challenge_id = ? AND exercise_id = ?  );",
                                                    updateArgs);
                                            String[] deleteArgs = {String.valueOf(MainActivity.currentMyChallengeId),
                                                    String.valueOf(exerciseId)};
                                            MainActivity.database.delete("my_challenge_exercise_list",
                                                    "my_challenge_id = ? AND exercise_id = ?", deleteArgs);
                                        }
                                        ContentValues values = new ContentValues();
                                        // Runs for both checking and unchecking, so exercises per
                                        // day always follows the count the adapter reports.
                                        values.put("my_challenge_exercises_per_day", exerciseCount);
                                        String[] challengeArgs = {String.valueOf(MainActivity.currentMyChallengeId)};
                                        MainActivity.database.update("my_challenge", values, "my_challenge_id = ?", challengeArgs);
                                    } else if (id == com.syrotec.thirtydayfitchallenges.R.id.rootLayout_MyWorkoutExerciseAddRemoveItem) {
                                        MainActivity.currentExerciseId = exerciseId;
                                        MainActivity.currentPosition = position;
                                        navigateTo(WorkoutFragment.this, 801);
                                    }
                                } catch (Exception e) {
                                    Log.i(MainActivity.logTag, "Exception in onClick: " + e.getMessage());
                                }
                            }
                        }));

            } else if (rootViewPage == 805) {        //Sort exercises of My Workout
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);
                m().setTitle(H(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_MyWorkoutExerciseSort));
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.my_workout_exercise_sort, container, false);
                MainActivity.getDoneFab().p();
                MainActivity.setChallengeExercises(null);
                MainActivity.setChallengeExercises(MainActivity.getMyChallenges()[challengeIndex].getExercises());
                Exercise[] sortExercises = new Exercise[MainActivity.getChallengeExercises().length];
                String[] counts = new String[MainActivity.getChallengeExercises().length];
                for (int i = 0; i < MainActivity.getChallengeExercises().length; i++) {
                    sortExercises[i] = MainActivity.getExercises()[findExerciseIndex(MainActivity.getChallengeExercises()[i].getExerciseId())];
                    counts[i] = "" + MainActivity.getChallengeExercises()[i].getCountMin()
                            + H(com.syrotec.thirtydayfitchallenges.R.string.HEX_arrow_right)
                            + MainActivity.getChallengeExercises()[i].getCountMax() + " "
                            + (MainActivity.getChallengeExercises()[i].getCountTypeId() == 1
                            ? H(com.syrotec.thirtydayfitchallenges.R.string.generic_rep)
                            : H(com.syrotec.thirtydayfitchallenges.R.string.generic_sec));
                }
                recyclerView = (RecyclerView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_MyWorkoutExerciseSort);
                recyclerView.setLayoutManager(new LinearLayoutManager(m()));
                recyclerView.f0(MainActivity.getCurrentPosition());
                MainActivity.setCurrentPosition(0);
                recyclerView.setAdapter(new ExerciseSortAdapter(sortExercises, counts, new ExerciseSortAdapter.Listener() {
                    @Override
                    public void onItemClick(View itemView, int position, int exerciseId) {
                        // Adapter positions are 0-based; the stored sort orders are 1-based.
                        int sortOrder = position + 1;
                        try {
                            switch (itemView.getId()) {
                                case com.syrotec.thirtydayfitchallenges.R.id.imageButton_MyWorkoutExerciseSortItem_Down: {
                                    //- Swap with the exercise below
                                    ContentValues values = new ContentValues();
                                    // Sort orders are 1-based, so position 2 is order 3. First the
                                    // row now at order 4 moves to 3, then the clicked exercise,
                                    // found by its id, moves to 4. If the two updates were
                                    // swapped, the clicked row would reach 4 first, and the update
                                    // by order would then move both rows to 3.
                                    values.put("my_challenge_exercise_list_sort_order", sortOrder);
                                    String[] args = new String[2];
                                    args[0] = String.valueOf(MainActivity.currentMyChallengeId);
                                    int newSortOrder = sortOrder + 1;
                                    args[1] = String.valueOf(newSortOrder);
                                    MainActivity.database.update("my_challenge_exercise_list", values,
                                            "my_challenge_id = ? AND my_challenge_exercise_list_sort_order = ?", args);
                                    ContentValues values1 = new ContentValues();
                                    values1.put("my_challenge_exercise_list_sort_order", newSortOrder);
                                    String[] args1 = {String.valueOf(MainActivity.currentMyChallengeId), String.valueOf(exerciseId)};
                                    MainActivity.database.update("my_challenge_exercise_list", values1,
                                            "my_challenge_id = ? AND exercise_id = ?", args1);
                                    break;
                                }
                                case com.syrotec.thirtydayfitchallenges.R.id.imageButton_MyWorkoutExerciseSortItem_Up: {
                                    //- Swap with the exercise above
                                    ContentValues values = new ContentValues();
                                    // Mirror of the Down case. For position 2 (order 3), the row
                                    // at order 2 moves to 3 first, then the clicked exercise,
                                    // found by its id, moves to 2. The same update order keeps the
                                    // two rows from sharing an order between the two statements.
                                    values.put("my_challenge_exercise_list_sort_order", sortOrder);
                                    String[] args = new String[2];
                                    args[0] = String.valueOf(MainActivity.currentMyChallengeId);
                                    int newSortOrder = sortOrder - 1;
                                    args[1] = String.valueOf(newSortOrder);
                                    MainActivity.database.update("my_challenge_exercise_list", values,
                                            "my_challenge_id = ? AND my_challenge_exercise_list_sort_order = ?", args);
                                    ContentValues values1 = new ContentValues();
                                    values1.put("my_challenge_exercise_list_sort_order", newSortOrder);
                                    String[] args1 = {String.valueOf(MainActivity.currentMyChallengeId), String.valueOf(exerciseId)};
                                    MainActivity.database.update("my_challenge_exercise_list", values1,
                                            "my_challenge_id = ? AND exercise_id = ?", args1);
                                    break;
                                }
                                case com.syrotec.thirtydayfitchallenges.R.id.rootLayout_MyWorkoutExerciseSortItem:
                                    MainActivity.currentExerciseId = exerciseId;
                                    MainActivity.currentPosition = position;
                                    navigateTo(WorkoutFragment.this, 801);
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            Log.i(MainActivity.logTag, "Exception in onClick: " + e.getMessage());
                        }
                    }
                }));

            } else if (rootViewPage == 807) {       //Progress (Trophies)
                if (MainActivity.isTabletLayout()) {
                    MainActivity.getTrophiesIcon().setColorFilter(D().getColor(com.syrotec.thirtydayfitchallenges.R.color.colorPrimary));
                } else {
                    MainActivity.getBottomNavigation().setVisibility(View.VISIBLE);
                    MainActivity.getBottomNavigation().animate().translationY(0.0F);
                    MainActivity.getBottomNavigation().getMenu().findItem(com.syrotec.thirtydayfitchallenges.R.id.bottom_navigation_trophies).setChecked(true);
                }
                MainActivity.getNavigationView().setCheckedItem(com.syrotec.thirtydayfitchallenges.R.id.nav_trophies);
                m().setTitle(H(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_Progress));

                //Initialize the View
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.workout_trophy, container, false);
                setupLifetimeStats();       //Load WorkoutCount & ExerciseCount

                TextView workoutsCountTop = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutResult_Lifetime_Workouts_Top);
                TextView workoutsCountBottom = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutResult_Lifetime_Workouts_Bottom);
                TextView exercisesCountTop = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutResult_Lifetime_Exercises_Top);
                TextView exercisesCountBottom = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutResult_Lifetime_Exercises_Bottom);

                workoutsCountTop.setText(String.valueOf(workoutsCount));
                workoutsCountBottom.setText(com.syrotec.thirtydayfitchallenges.R.string.WorkoutResult_CardView_Lifetime_Workouts);
                exercisesCountTop.setText(String.valueOf(exercisesCount));
                exercisesCountBottom.setText(com.syrotec.thirtydayfitchallenges.R.string.WorkoutResult_CardView_Lifetime_Exercises);

                // Ten cards. The first nine read myChallenges[0] to [8], so the list must start
                // with the nine built-in challenges in this order. The tenth card covers custom
                // challenges.
                TrophyEntry[] trophyEntrys = new TrophyEntry[10];
                for (int k = 0; k < 10; k++) {
                    trophyEntrys[k] = new TrophyEntry(7);
                }

                // (int) drops the fraction before "%" is appended, so 66.7 shows as 66%. A card
                // counts as earned when its completed count is above 0.
                trophyEntrys[0].setContent(H(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_001_Name) + "\n"
                        + (int) e9.b_2.a(Workout_CompletionsCount_Abs, MainActivity.getMyChallenges()[0].getDaysTotal(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_abs, absCompletedCount > 0);
                trophyEntrys[1].setContent(H(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_002_Name) + "\n"
                        + (int) e9.b_2.a(Workout_CompletionsCount_Squats, MainActivity.getMyChallenges()[1].getDaysTotal(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_squat, squatCompletedCount > 0);
                trophyEntrys[2].setContent(H(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_003_Name) + "\n"
                        + (int) e9.b_2.a(Workout_CompletionsCount_Planks, MainActivity.getMyChallenges()[2].getDaysTotal(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_plank, plankCompletedCount > 0);
                trophyEntrys[3].setContent(H(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_004_Name) + "\n"
                        + (int) e9.b_2.a(Workout_CompletionsCount_PushUps, MainActivity.getMyChallenges()[3].getDaysTotal(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_push_up, pushUpCompletedCount > 0);
                trophyEntrys[4].setContent(H(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_005_Name) + "\n"
                        + (int) e9.b_2.a(Workout_CompletionsCount_BeachBody, MainActivity.getMyChallenges()[4].getDaysTotal(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_beach_body, beachBodyCompletedCount > 0);
                trophyEntrys[5].setContent(H(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_006_Name) + "\n"
                        + (int) e9.b_2.a(Workout_CompletionsCount_Hiit, MainActivity.getMyChallenges()[5].getDaysTotal(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_classic_hitc, hiitCompletedCount > 0);
                trophyEntrys[6].setContent(H(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_007_Name) + "\n"
                        + (int) e9.b_2.a(Workout_CompletionsCount_ButtBlaster, MainActivity.getMyChallenges()[6].getDaysTotal(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_butt_blaster, buttBlasterCompletedCount > 0);
                trophyEntrys[7].setContent(H(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_008_Name) + "\n"
                        + (int) e9.b_2.a(Workout_CompletionsCount_BodyBuilder, MainActivity.getMyChallenges()[7].getDaysTotal(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_bodybuilder_chest_arms, bodybuilderCompletedCount > 0);
                trophyEntrys[8].setContent(H(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_009_Name) + "\n"
                        + (int) e9.b_2.a(Workout_CompletionsCount_SlimAndSexy, MainActivity.getMyChallenges()[8].getDaysTotal(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_legs_butt, legsButtCompletedCount > 0);
                // The custom card adds its count line only once at least one custom challenge was
                // completed.
                trophyEntrys[9].setContent(H(com.syrotec.thirtydayfitchallenges.R.string.WorkoutTrophy_CardView_BuiltInWorkoutCounts_Item_Custom_Title)
                                + (customCompletedCount > 0 ? "\n" + String.format(Locale.US,
                                H(com.syrotec.thirtydayfitchallenges.R.string.WorkoutTrophy_CardView_BuiltInWorkoutCounts_Item_Description),
                                customCompletedCount) : ""),
                        H(com.syrotec.thirtydayfitchallenges.R.string.WorkoutTrophy_CardView_BuiltInWorkoutCounts_Dialog_Description),
                        com.syrotec.thirtydayfitchallenges.R.drawable.category_custom, customCompletedCount > 0);

                RecyclerView recyclerView_2 = (RecyclerView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_WorkoutTrophy_BuiltInWorkoutCounts);
                recyclerView_2.setLayoutManager(new GridLayoutManager(m(), D().getInteger(com.syrotec.thirtydayfitchallenges.R.integer.cardviewtrophy_grid_columns)));
                recyclerView_2.f0(0);
                recyclerView_2.setAdapter(new TrophyAdapter(trophyEntrys, new TrophyAdapter.Listener() {}));

                //- Get Google Fit Button
                ImageButton googleFitButton = (ImageButton) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageButton_WorkoutResult_GoogleFit);
                googleFitButton.setOnClickListener(v -> {
                    // Connected: the fitness app is opened by package name. Otherwise the dialog
                    // only offers a way to the settings screen.
                    if (MainActivity.googleFitConnected) {
                        MainActivity.openApp("com.google.android.apps.fitness", m(), true, true);
                    } else {
                        AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(m());
                        confirmDialogBuilder.setIcon(com.syrotec.thirtydayfitchallenges.R.drawable.fit);
                        confirmDialogBuilder.setTitle(com.syrotec.thirtydayfitchallenges.R.string.generic_GoogleFit);
                        confirmDialogBuilder.setMessage(com.syrotec.thirtydayfitchallenges.R.string.MyCalendar_GoogleFit_Message);
                        confirmDialogBuilder.setPositiveButton(com.syrotec.thirtydayfitchallenges.R.string.MyCalendar_GoogleFit_Button_Positive, (dialog, which) -> {
                            dialog.dismiss();
                            Intent intent = new Intent(m(), SettingsActivity.class);
                            u0(intent);
                        });

                        //Cancel
                        confirmDialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
                        AlertDialog alertDialog_GoogleFitConnect = confirmDialogBuilder.create();
                        alertDialog_GoogleFitConnect.show();
                        TextView textView_GoogleFitConnect = (TextView) alertDialog_GoogleFitConnect.findViewById(android.R.id.message);
                        textView_GoogleFitConnect.setTextSize(14.0F);
                    }
                });

            } else if (rootViewPage == 812) {       //BMI
                if (MainActivity.isTabletLayout()) {
                    MainActivity.getBmiIcon().setColorFilter(D().getColor(com.syrotec.thirtydayfitchallenges.R.color.colorPrimary));
                } else {
                    MainActivity.getBottomNavigation().setVisibility(View.VISIBLE);
                    MainActivity.getBottomNavigation().animate().translationY(0.0F);
                    MainActivity.getBottomNavigation().getMenu().findItem(com.syrotec.thirtydayfitchallenges.R.id.bottom_navigation_bmi).setChecked(true);
                }
                MainActivity.getNavigationView().setCheckedItem(com.syrotec.thirtydayfitchallenges.R.id.nav_bmi);
                m().setTitle(H(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_BMI));

                //Initialize the View
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.bmi_fragment, container, false);
                // Weight entries are reloaded each time this page is built.
                MainActivity.loadWeightEntries(m());

                //Set Variables
                TextView bmiValueTextView = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_BMIFragment_BMIValue);
                TextView bmiLabelTextView = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_BMIFragment_BMICategory);
                ImageButton bmiLabelButton = (ImageButton) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageButton_BMIFragment_BMICategory);
                TextView weightValueTextView = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_BMIFragment_WeightValue);
                TextView weightLabelTextView = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_BMIFragment_WeightLabel);
                CardView weightControlView = (CardView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.cardView_BMIFragment_Weight);
                TextView weightControlNoData = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_BMIFragment_Weight_NoData);
                GraphView weightGraph = (GraphView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.graph);

                //Fill out the BMI card, -1 when it can't be calculated
                double calculation = -1.0;
                // calculation stays -1 when it cannot be computed. A height of 0 leaves it
                // unchanged, and any exception is swallowed with it unchanged.
                try {
                    if (MainActivity.isImperialUnits()) {
                        // Imperial BMI = pounds / inches² × 703. Example: 5 ft 10 in is 70 in, and
                        // 154 lb / 4900 × 703 = 22.09.
                        int totalInches = MainActivity.getHeightFeet() * 12 + MainActivity.getHeightInches();
                        double pounds = MainActivity.getWeightPounds();
                        double imperialHeight = totalInches;
                        if (imperialHeight > 0) {
                            calculation = pounds / (imperialHeight * imperialHeight) * 703.0;
                        }
                    } else {
                        // Metric BMI = kg / m². Dividing by 100.0 keeps the centimetres
                        // fractional, where int division would make 175 cm into 1 m. Example: 175
                        // cm and 70 kg give 70 / 3.0625 = 22.86.
                        double metricHeight = MainActivity.getHeightCentimeters() / 100.0;
                        if (metricHeight > 0) {
                            calculation = MainActivity.getWeightKilograms() / (metricHeight * metricHeight);
                        }
                    }
                } catch (Exception e) {
                }

                if (calculation > 0.0) {
                    // "##.##" prints at most two decimals and drops trailing zeros, so 22.857
                    // shows as 22.86 and 22.5 as 22.5.
                    DecimalFormat decimalFormat = new DecimalFormat("##.##");
                    bmiValueTextView.setText(decimalFormat.format(calculation));
                }

                BMISeekBar bmiSeekBar = (BMISeekBar) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.seekBar_BMI);
                bmiSeekBar.setEnabled(false);

                //- Category segments of the BMI scale from 10 to 45
                double[] sizes = new double[]{5.0, 1.0, 2.5, 6.5, 5.0, 5.0, 5.0, 5.0};
                // The eight widths add up to the 35-unit span from BMI 10 to 45, and each label is
                // the upper bound of its segment. Example: the first segment covers 10 to 15, so 5
                // of 35 gives 14.29 percent.
                String[] values = new String[]{" 15", " 16", "18.5", " 25", " 30", " 35", " 40", " 45"};
                ArrayList<Measurement> arrayList = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    Measurement object = new Measurement();
                    object.percent = sizes[i] / 35.0 * 100.0;
                    object.label = values[i];
                    switch (i) {
                        case 0:
                            object.colorResId = com.syrotec.thirtydayfitchallenges.R.color.tdfc_Purple;
                            break;
                        case 1:
                            object.colorResId = com.syrotec.thirtydayfitchallenges.R.color.tdfc_DarkBlue;
                            break;
                        case 2:
                            object.colorResId = com.syrotec.thirtydayfitchallenges.R.color.tdfc_Blue;
                            break;
                        case 3:
                            object.colorResId = com.syrotec.thirtydayfitchallenges.R.color.tdfc_Green;
                            break;
                        case 4:
                            object.colorResId = com.syrotec.thirtydayfitchallenges.R.color.tdfc_Yellow;
                            break;
                        case 5:
                            object.colorResId = com.syrotec.thirtydayfitchallenges.R.color.tdfc_Orange;
                            break;
                        case 6:
                            object.colorResId = com.syrotec.thirtydayfitchallenges.R.color.tdfc_DeepOrange;
                            break;
                        case 7:
                            object.colorResId = com.syrotec.thirtydayfitchallenges.R.color.tdfc_Red;
                            break;
                        default:
                            break;
                    }
                    arrayList.add(object);
                }

                bmiSeekBar.a(arrayList);
                bmiSeekBar.invalidate();

                if (calculation > 0.0) {
                    bmiSeekBar.setAlpha(0.6F);
                    int orientation = D().getConfiguration().orientation;

                    Resources r = m().getResources();
                    // A 16 dp offset converted to pixels, for example 48 px at density 3.
                    bmiSeekBar.setThumbOffset(Math.round(16 * r.getDisplayMetrics().density));

                    // Maps BMI 10 to 0 and 45 to 100 on the same scale as the segments. Example:
                    // 22.86 gives 12.86 / 35 × 100 = 36.7, rounded to 37.
                    int seekBarValue = (int) Math.round((calculation - 10.0) / 35.0 * 100.0);
                    bmiSeekBar.setProgress(seekBarValue);
                } else {
                    bmiSeekBar.setAlpha(0.2F);
                }

                if (calculation > 0.0) {
                    String bmiLabel = "...";
                    // Each lower bound is inclusive, so exactly 25.0 gets weight_category_e and
                    // exactly 18.5 gets weight_category_d.
                    if (calculation < 15.0) {
                        bmiLabel = H(com.syrotec.thirtydayfitchallenges.R.string.weight_category_a);
                    } else if (calculation >= 15.0 && calculation < 16.0) {
                        bmiLabel = H(com.syrotec.thirtydayfitchallenges.R.string.weight_category_b);
                    } else if (calculation >= 16.0 && calculation < 18.5) {
                        bmiLabel = H(com.syrotec.thirtydayfitchallenges.R.string.weight_category_c);
                    } else if (calculation >= 18.5 && calculation < 25.0) {
                        bmiLabel = H(com.syrotec.thirtydayfitchallenges.R.string.weight_category_d);
                    } else if (calculation >= 25.0 && calculation < 30.0) {
                        bmiLabel = H(com.syrotec.thirtydayfitchallenges.R.string.weight_category_e);
                    } else if (calculation >= 30.0 && calculation < 35.0) {
                        bmiLabel = H(com.syrotec.thirtydayfitchallenges.R.string.weight_category_f);
                    } else if (calculation >= 35.0 && calculation < 40.0) {
                        bmiLabel = H(com.syrotec.thirtydayfitchallenges.R.string.weight_category_g);
                    } else if (calculation >= 40.0) {
                        bmiLabel = H(com.syrotec.thirtydayfitchallenges.R.string.weight_category_h);
                    }
                    bmiLabelTextView.setText(bmiLabel);
                    bmiLabelButton.setOnClickListener((View v02) -> {
                        //Open the BMI calculator page
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.nhlbi.nih.gov/health/educational/lose_wt/BMI/bmicalc.htm"));
                        u0(intent);
                    });
                } else {
                    bmiLabelButton.setVisibility(View.GONE);
                }

                int weightLabel;
                if (MainActivity.isImperialUnits()) {
                    weightValueTextView.setText(String.valueOf(MainActivity.getWeightPounds()));
                    weightLabel = com.syrotec.thirtydayfitchallenges.R.string.weight_abbreviation_lbs;
                } else {
                    weightValueTextView.setText(String.valueOf(MainActivity.getWeightKilograms()));
                    weightLabel = com.syrotec.thirtydayfitchallenges.R.string.weight_abbreviation_kg;
                }
                weightLabelTextView.setText(H(weightLabel));

                //Add Some Functionality
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    weightControlView.setStateListAnimator(AnimatorInflater.loadStateListAnimator(m(), com.syrotec.thirtydayfitchallenges.R.drawable.lift_on_touch));
                }
                weightControlView.setOnClickListener(v -> navigateTo(this, 813));

                //Weight Graph Setup
                if (MainActivity.getWeightEntries().length == 0) { //If there are no weights available
                    weightControlNoData.setVisibility(View.VISIBLE);
                    weightGraph.setAlpha(0.4F);
                } else {
                    weightControlNoData.setVisibility(View.GONE);
                    weightGraph.setAlpha(1.0F);
                    Calendar calendar2 = Calendar.getInstance();
                    Date[] graphCheckInDates = new Date[MainActivity.getWeightEntries().length];
                    g9.b_2[] graphCheckIns = new g9.b_2[MainActivity.getWeightEntries().length];
                    int minWeight = 0;
                    int maxWeight = 0;
                    //- Entries are newest first, the graph needs them oldest first
                    for (int k = 0; k < MainActivity.getWeightEntries().length; k++) {
                        // length - 1 - k walks the entries backwards. Example: with 3 entries, k =
                        // 0 reads entry 2 and k = 2 reads entry 0.
                        calendar2.setTimeInMillis(MainActivity.getWeightEntries()[MainActivity.getWeightEntries().length - 1 - k].m());
                        graphCheckInDates[k] = calendar2.getTime();
                        int checkIn = MainActivity.isImperialUnits()
                                ? MainActivity.getWeightEntries()[MainActivity.getWeightEntries().length - 1 - k].o()
                                : MainActivity.getWeightEntries()[MainActivity.getWeightEntries().length - 1 - k].n();
                        graphCheckIns[k] = new g9.b_2(graphCheckInDates[k], checkIn);
                        // 0 stands for not set yet, so the first check-in seeds both bounds.
                        if (minWeight == 0 || checkIn < minWeight) {
                            minWeight = checkIn;
                        }
                        if (maxWeight == 0 || checkIn > maxWeight) {
                            maxWeight = checkIn;
                        }
                    }

                    g9.d_2 series = new g9.d_2<>(graphCheckIns);
                    series.k(H(com.syrotec.thirtydayfitchallenges.R.string.weight_weight));
                    series.j(D().getColor(com.syrotec.thirtydayfitchallenges.R.color.colorAccent));
                    series.m(true);
                    weightGraph.a(series);
                    // The arguments below are the lowest weight minus 3, the highest plus 3, and
                    // then the first and last check-in times, which are the oldest and newest
                    // after the reversal above.
                    weightGraph.getViewport().h(minWeight - 3);
                    weightGraph.getViewport().f(maxWeight + 3);
                    weightGraph.getViewport().l(true);
                    weightGraph.getViewport().g(graphCheckInDates[0].getTime());
                    weightGraph.getViewport().e(graphCheckInDates[MainActivity.getWeightEntries().length - 1].getTime());
                    weightGraph.getViewport().k(true);
                    weightGraph.getViewport().j(true);
                    weightGraph.getViewport().i(true);
                    weightGraph.getGridLabelRenderer().d(new f9.a_2(m()));
                    // Passes the entry count when there are three or fewer entries, otherwise 4.
                    if (MainActivity.getWeightEntries().length <= 3) {
                        weightGraph.getGridLabelRenderer().e(MainActivity.getWeightEntries().length);
                    } else {
                        weightGraph.getGridLabelRenderer().e(4);
                    }
                    weightGraph.getGridLabelRenderer().c(false, true);
                }

                // A weight entry and all four body values are needed, in both unit systems. With
                // any of them at 0 the page opens the weight manager after 500 ms instead.
                if (MainActivity.getWeightEntries().length != 0 && MainActivity.getHeightFeet() != 0
                        && MainActivity.getHeightCentimeters() != 0 && MainActivity.getWeightPounds() != 0
                        && MainActivity.getWeightKilograms() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // Uses the same API level check as the animator setup above.
                        new Handler().postDelayed(new WeightCardPressRunnable(this, weightControlView), 500L);
                    }
                } else {
                    //- Missing data, open the weight manager
                    new Handler().postDelayed(() -> weightControlView.performClick(), 500L);
                }

            } else if (rootViewPage == 813) {       //BMI Manager
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);
                m().setTitle(H(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_BMI));
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.bmi_manager, container, false);
                MainActivity.getWeightFab().p();
                MainActivity.loadWeightEntries(m());
                Button typeSwitcher = (Button) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.button_BMIManager_TypeSwitcher);
                // The height inputs are kept in MainActivity's static fields; the watchers and the
                // delayed runnables below reach them there.
                MainActivity.setFeetInput((TextInputLayout) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_BMIManager_feet));
                MainActivity.setInchesInput((TextInputLayout) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_BMIManager_inches));
                MainActivity.setCentimetersInput((TextInputLayout) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_BMIManager_centimeters));
                TextView noDataText = (TextView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_BMIManager_Weight_NoData);
                WeightHistoryAdapter weightAdapter = null;
                if (MainActivity.getWeightEntries().length == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    RecyclerView historyView = (RecyclerView) view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_BMIManager);
                    historyView.setLayoutManager(new LinearLayoutManager(m()));
                    historyView.f0(0);
                    weightAdapter = new WeightHistoryAdapter(MainActivity.getWeightEntries(), MainActivity.isImperialUnits(),
                            new WeightHistoryAdapter.Listener() {});
                    historyView.setAdapter(weightAdapter);
                }
                MainActivity.getFeetInput().getEditText().setText(String.valueOf(MainActivity.getHeightFeet()));
                MainActivity.getInchesInput().getEditText().setText(String.valueOf(MainActivity.getHeightInches()));
                MainActivity.getCentimetersInput().getEditText().setText(String.valueOf(MainActivity.getHeightCentimeters()));
                if (MainActivity.isImperialUnits()) {
                    typeSwitcher.setText(Html.fromHtml(String.format(Locale.US,
                            H(com.syrotec.thirtydayfitchallenges.R.string.weight_metric_html),
                            H(com.syrotec.thirtydayfitchallenges.R.string.weight_standard),
                            H(com.syrotec.thirtydayfitchallenges.R.string.weight_metric))));
                    MainActivity.getFeetInput().setVisibility(View.VISIBLE);
                    MainActivity.getInchesInput().setVisibility(View.VISIBLE);
                    MainActivity.getCentimetersInput().setVisibility(View.GONE);
                } else {
                    typeSwitcher.setText(Html.fromHtml(String.format(Locale.US,
                            H(com.syrotec.thirtydayfitchallenges.R.string.weight_standard_html),
                            H(com.syrotec.thirtydayfitchallenges.R.string.weight_standard),
                            H(com.syrotec.thirtydayfitchallenges.R.string.weight_metric))));
                    MainActivity.getFeetInput().setVisibility(View.GONE);
                    MainActivity.getInchesInput().setVisibility(View.GONE);
                    MainActivity.getCentimetersInput().setVisibility(View.VISIBLE);
                }
                // weightAdapter is assigned twice, so the lambda below needs this
                // single-assignment copy to capture it.
                WeightHistoryAdapter historyAdapter = weightAdapter;
                typeSwitcher.setOnClickListener(v -> {
                    // Flips the unit flag, then shows only the inputs of the new system. The
                    // history adapter, when it exists, receives the new flag.
                    if (MainActivity.imperialUnits) {
                        MainActivity.imperialUnits = false;
                    } else {
                        MainActivity.imperialUnits = true;
                    }
                    if (MainActivity.imperialUnits) {
                        typeSwitcher.setText(Html.fromHtml(String.format(Locale.US,
                                H(com.syrotec.thirtydayfitchallenges.R.string.weight_metric_html),
                                H(com.syrotec.thirtydayfitchallenges.R.string.weight_standard),
                                H(com.syrotec.thirtydayfitchallenges.R.string.weight_metric))));
                        MainActivity.feetInput.setVisibility(View.VISIBLE);
                        MainActivity.inchesInput.setVisibility(View.VISIBLE);
                        MainActivity.centimetersInput.setVisibility(View.GONE);
                    } else {
                        typeSwitcher.setText(Html.fromHtml(String.format(Locale.US,
                                H(com.syrotec.thirtydayfitchallenges.R.string.weight_standard_html),
                                H(com.syrotec.thirtydayfitchallenges.R.string.weight_standard),
                                H(com.syrotec.thirtydayfitchallenges.R.string.weight_metric))));
                        MainActivity.feetInput.setVisibility(View.GONE);
                        MainActivity.inchesInput.setVisibility(View.GONE);
                        MainActivity.centimetersInput.setVisibility(View.VISIBLE);
                    }
                    if (historyAdapter != null) {
                        historyAdapter.imperialUnits = MainActivity.imperialUnits;
                        historyAdapter.a.b();
                    }
                });
                MainActivity.getFeetInput().setErrorEnabled(true);
                MainActivity.getFeetInput().getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        MainActivity.feetInput.setError(null);
                        // Feet must be present and above 0. Inches need only be present, so 0
                        // inches is accepted. Centimetres, like feet, must be above 0.
                        if (MainActivity.feetInput.getEditText().getText().toString().length() < 1) {
                            MainActivity.feetInput.setError(String.format(Locale.US,
                                    H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MinCharacters), 1));
                        } else if (InputUtils.readInt(MainActivity.feetInput) <= 0) {
                            MainActivity.feetInput.setError(String.format(Locale.US,
                                    H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBeGreaterThan), "0"));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                });
                MainActivity.getInchesInput().setErrorEnabled(true);
                MainActivity.getInchesInput().getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        MainActivity.inchesInput.setError(null);
                        if (MainActivity.inchesInput.getEditText().getText().toString().length() < 1) {
                            MainActivity.inchesInput.setError(String.format(Locale.US,
                                    H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MinCharacters), 1));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                });
                MainActivity.getCentimetersInput().setErrorEnabled(true);
                MainActivity.getCentimetersInput().getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        MainActivity.centimetersInput.setError(null);
                        if (MainActivity.centimetersInput.getEditText().getText().toString().length() < 1) {
                            MainActivity.centimetersInput.setError(String.format(Locale.US,
                                    H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MinCharacters), 1));
                        } else if (InputUtils.readInt(MainActivity.centimetersInput) <= 0) {
                            MainActivity.centimetersInput.setError(String.format(Locale.US,
                                    H(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBeGreaterThan), "0"));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                });
                Handler delayHandler;
                Runnable runnable;
                // Same completeness rule as on page 812. A complete profile only checks how old
                // the last weight is; an incomplete one asks for the missing values.
                if (MainActivity.getWeightEntries().length != 0 && MainActivity.getHeightFeet() != 0
                        && MainActivity.getHeightCentimeters() != 0 && MainActivity.getWeightPounds() != 0
                        && MainActivity.getWeightKilograms() != 0) {
                    delayHandler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The runnable fires 500 ms later; when m() returns null by then,
                            // nothing is checked.
                            if (WorkoutFragment.this.m() != null) {
                                //- Ask for a new weight when the last one is older than three days
                                Date date = new Date();
                                // All four reference days are derived from this one calendar with
                                // a fixed time of day, so each add of -1 to -3 days lands on a
                                // distinct date.
                                Calendar instance = Calendar.getInstance();
                                instance.setTime(date);
                                instance.set(Calendar.HOUR_OF_DAY, 11);
                                instance.set(Calendar.MINUTE, 11);
                                instance.set(Calendar.SECOND, 11);
                                instance.set(Calendar.MILLISECOND, 111);
                                DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(WorkoutFragment.this.m());
                                Calendar today = Calendar.getInstance();
                                today.setTimeInMillis(instance.getTimeInMillis());
                                String todayText = dateFormat.format(today.getTime());
                                Calendar yesterday = Calendar.getInstance();
                                yesterday.setTimeInMillis(instance.getTimeInMillis());
                                yesterday.add(Calendar.DATE, -1);
                                String yesterdayText = dateFormat.format(yesterday.getTime());
                                Calendar twoDaysAgo = Calendar.getInstance();
                                twoDaysAgo.setTimeInMillis(instance.getTimeInMillis());
                                twoDaysAgo.add(Calendar.DATE, -2);
                                String twoDaysAgoText = dateFormat.format(twoDaysAgo.getTime());
                                Calendar threeDaysAgo = Calendar.getInstance();
                                threeDaysAgo.setTimeInMillis(instance.getTimeInMillis());
                                threeDaysAgo.add(Calendar.DATE, -3);
                                String threeDaysAgoText = dateFormat.format(threeDaysAgo.getTime());
                                Calendar lastEntry = Calendar.getInstance();
                                lastEntry.setTimeInMillis((Long) MainActivity.weightEntries[0].p);
                                String lastEntryText = dateFormat.format(lastEntry.getTime());
                                // Dates are compared as formatted day strings, so only calendar
                                // days count, not hours. weightEntries[0] is the newest entry.
                                // Example: checked on a Thursday, a last entry from Monday matches
                                // threeDaysAgoText and nothing happens; one from Sunday matches
                                // none and the weight button is clicked.
                                if (!todayText.equals(lastEntryText) && !yesterdayText.equals(lastEntryText)
                                        && !twoDaysAgoText.equals(lastEntryText) && !threeDaysAgoText.equals(lastEntryText)) {
                                    MainActivity.weightFab.performClick();
                                }
                            }
                        }
                    };
                } else {
                    delayHandler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            //- Focus the height input when the height is missing
                            if (MainActivity.heightFeet == 0 || MainActivity.heightCentimeters == 0) {
                                // Height missing in either unit: a synthetic down and up touch is
                                // sent to the visible height field, feet for imperial and
                                // centimetres for metric.
                                TextInputLayout layout;
                                if (MainActivity.imperialUnits) {
                                    MainActivity.feetInput.getEditText().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                                            SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0));
                                    layout = MainActivity.feetInput;
                                } else {
                                    MainActivity.centimetersInput.getEditText().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                                            SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0));
                                    layout = MainActivity.centimetersInput;
                                }
                                layout.getEditText().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                                        SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0.0F, 0.0F, 0));
                            }
                            //- Ask for a weight when it is missing
                            if (MainActivity.weightPounds == 0 || MainActivity.weightKilograms == 0) {
                                // A weight missing in either unit clicks the weight button.
                                MainActivity.weightFab.performClick();
                            }
                        }
                    };
                }
                // Both branches run 500 ms after the view is built.
                delayHandler.postDelayed(runnable, 500L);
            }
            return view;
        }
    }
}
