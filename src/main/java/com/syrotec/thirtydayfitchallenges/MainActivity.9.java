package com.syrotec.thirtydayfitchallenges;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.k0_2;
import ads.AdManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import theme.PreferenceColorResolver;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import app.workout.WorkoutAdapter;
import workout.WorkoutExercises;

public class MainActivity extends f.j_2 implements NavigationView.a_2 {

    public static ImageView logoImage;
    public static long[] challengeIds;
    public static int[] counters;
    public static WorkoutExercises[] exercises;
    public static MyChallenge[] myChallenges;
    public static MyChallenge.ChallengeExercise[] adapterInfos;
    public static k0_2[] fragments;
    public static boolean drawerOpen;
    public static int bannerHeight;
    public static int currentDayNumber;
    public static int lastDayIndex;
    public static int activeChallengeIndex;
    public static AdManager adManager;
    public static boolean resumed;
    public static String externalFilesPath;
    public static boolean usePounds;
    public static TextInputLayout emailLayout;
    public static TextInputLayout inputLayout;
    public static int themeColor;
    public static int themeTextColor;
    public static boolean darkMode;
    public static SQLiteDatabase database;
    public static boolean firstRun;
    public static int bmiPounds;
    public static String accountEmail;
    public static int bmiInches;
    public static boolean promptPending;
    public static int bmiKilograms;
    public static WorkoutExercises[] allExercises;
    public static String appLabel;
    public static int selectedDay;
    public static int challengeId;
    public static String currentTitle;
    public static String subtitleText;
    public static boolean adShown;
    public static String savedName;
    public static String savedValue;
    public static int selectedIndex;
    public static boolean settingsChanged;
    public static boolean reloadPending;
    public static FloatingActionButton addButton;
    public static FloatingActionButton editButton;
    public static NestedScrollView scrollView;
    public static FloatingActionButton bmiFab;
    public static AppBarLayout appBar;
    public static View cardPanel;
    public static f.c_2 drawerToggle;
    public static int currentPageId;
    public static Toolbar toolbar;
    public static View divider1;
    public static f.a_2 actionBar;
    public static View divider2;
    public static NavigationView navigationView;
    public static View divider3;
    public static BottomNavigationView bottomNavigation;
    public static String imageFolder;
    public static boolean hasStats;
    public static View divider4;
    public static LinearLayout bottomBar;
    public static View divider5;
    public static ImageView headerImage;
    public static Boolean storedFlag;
    public static boolean dialogShown = false;
    /**
     * Drops the 13-character prefix "com.examples.", leaving "thirtydayfitchallenges".
     */
    public static final String logTag = "com.examples.thirtydayfitchallenges".substring(13);
    public static boolean hasPrompted = false;
    public static int adRetryCount = 0;
    public boolean initialized;
    public TextView statusText;
    public AsyncTask loadTask;

    public static class WorkoutFragment extends androidx.fragment.app.o_2 {
        /**
         * Static so that it outlives view rebuilds; -1 means no exercise is on screen yet.
         */
        public static int currentDayIndex = -1;
        public MediaPlayer mediaPlayer;
        public Handler timerHandler;
        public Runnable timerRunnable;
        public int exerciseIndex;
        public boolean isCountingDown;
        public boolean isFinished;
        public boolean isEditable;
        public boolean timerRunning;
        public long durationMs;
        public long remainingMillis;
        public TextView repsText;
        public TextView timerText;
        public ProgressBar progressBar;
        public Thread timerThread;
        public boolean hasWhistle;
        public TextToSpeech textToSpeech;
        public boolean speechEnabled;
        public boolean halfwayCue;
        public int countdownSeconds;
        public TextView exerciseCountText;
        public TextInputLayout nameInput;
        public TextInputLayout daysTotalLayout;
        public TextInputLayout dateInput;
        public TextInputLayout durationInput;
        public int totalResults;
        public int totalExercises;
        public int challenge1Results;
        public boolean configChanged;
        public int challenge2Results;
        public int challenge3Results;
        public int challenge4Results;
        public int challenge5Results;
        public int challengeIndex;
        public int challenge6Results;
        public int challenge7Results;
        public int challenge8Results;
        public WorkoutAdapter adapter;
        public int challenge9Results;
        public ImageView exerciseImage;
        public int customResults;
        public ImageButton backButton;
        public int challenge1Days;
        public FloatingActionButton previousButton;
        public int challenge2Days;
        public RelativeLayout controlsLayout;
        public int challenge3Days;
        public FloatingActionButton nextButton;
        public int challenge4Days;
        public FloatingActionButton finishFab;
        public int challenge5Days;
        public FloatingActionButton pauseButton;
        public int challenge6Days;
        public TextView exerciseTitleText;
        public int challenge7Days;
        public TextView exerciseStatsText;
        public int challenge8Days;
        public CardView cardView;
        public int challenge9Days;
        public int currentPageTypeId = 0;
        public Handler uiHandler = new Handler();

        /**
         * Runs on every resume and reapplies the chosen colour theme, because the color preference
         * may have changed while another screen was open.
         */
        @Override
        public void W() {
            resumed = true;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(m());

            int[] colors = new PreferenceColorResolver(
                            m(), prefs.getString("pref_general_color", "Default"), 1)
                    .resolveColors();
            themeColor = colors[0];
            themeTextColor = colors[1];
            float[] hsv = new float[3];
            // The status and navigation bars get the theme colour with its brightness scaled by
            // 0.8, so a V of 1.0 becomes 0.8.
            Color.colorToHSV(themeColor, hsv);
            hsv[2] *= 0.8f;
            m().getWindow().setStatusBarColor(Color.HSVToColor(hsv));
            m().getWindow().setNavigationBarColor(Color.HSVToColor(hsv));
            // Each time the page resumes, it starts scrolled to the top.
            scrollView.scrollTo(0, 0);
            // Page 802 is the workout screen, and it keeps the app bar collapsed. Every other page
            // expands it.
            if (currentPageTypeId == 802) {
                appBar.b(false, true, true);
            } else {
                appBar.b(true, true, true);
            }
            // The workout screen hides the toolbar further down, so it skips all toolbar and
            // button tinting.
            if (currentPageTypeId != 802) {
                toolbar.setBackgroundColor(themeColor);
                toolbar.setTitleTextColor(themeTextColor);
                addButton.setBackgroundTintList(ColorStateList.valueOf(themeColor));
                editButton.setBackgroundTintList(ColorStateList.valueOf(themeColor));
                bmiFab.setBackgroundTintList(ColorStateList.valueOf(themeColor));
                addButton.setColorFilter(themeTextColor);
                editButton.setColorFilter(themeTextColor);
                bmiFab.setColorFilter(themeTextColor);
                float[] hsv2 = new float[3];
                Color.colorToHSV(themeColor, hsv2);
                // The ripple is brighter than the button, so a V of 0.6 becomes 0.9.
                hsv2[2] *= 1.5F;
                addButton.setRippleColor(Color.HSVToColor(hsv2));
                editButton.setRippleColor(Color.HSVToColor(hsv2));
                bmiFab.setRippleColor(Color.HSVToColor(hsv2));
                // These pages show a back arrow, all others the drawer menu icon
                if (currentPageTypeId == 800
                        || currentPageTypeId == 801
                        || currentPageTypeId == 803
                        || currentPageTypeId == 804
                        || currentPageTypeId == 805
                        || currentPageTypeId == 813) {
                    // The toggle is switched only when its current state differs, so repeated
                    // resumes do not flip it back and forth.
                    if (drawerToggle.e) {
                        drawerToggle.f(false);
                        actionBar.n(true);
                    }
                    // The drawable is black. It is used as it is unless the theme text colour is
                    // white, in which case it is tinted white with SRC_ATOP.
                    if (themeTextColor != D().getColor(R.color.tdfc_White)) {
                        toolbar.setNavigationIcon(R.drawable.ic_round_arrow_back_24_black);
                    } else {
                        Drawable d = g.a_2.b(m(), R.drawable.ic_round_arrow_back_24_black);
                        d.setColorFilter(D().getColor(R.color.tdfc_White), PorterDuff.Mode.SRC_ATOP);
                        toolbar.setNavigationIcon(d);
                    }
                } else {
                    if (!drawerToggle.e) {
                        actionBar.n(false);
                        drawerToggle.f(true);
                    }
                    if (themeTextColor != D().getColor(R.color.tdfc_White)) {
                        toolbar.setNavigationIcon(R.drawable.ic_round_menu_24_black);
                    } else {
                        Drawable d = g.a_2.b(m(), R.drawable.ic_round_menu_24_black);
                        d.setColorFilter(D().getColor(R.color.tdfc_White), PorterDuff.Mode.SRC_ATOP);
                        toolbar.setNavigationIcon(d);
                    }
                }
                if (themeTextColor == D().getColor(R.color.tdfc_White)) {
                    // These menu items are not on every toolbar menu, so each lookup is checked
                    // before its icon is set.
                    if (toolbar.getMenu().findItem(R.id.action_settings) != null) {
                        Drawable d = g.a_2.b(m(), R.drawable.ic_round_settings_24_black);
                        d.setColorFilter(D().getColor(R.color.tdfc_White), PorterDuff.Mode.SRC_ATOP);
                        toolbar.getMenu().findItem(R.id.action_settings).setIcon(d);
                    }
                    if (toolbar.getMenu().findItem(R.id.action_coffee) != null) {
                        Drawable d = g.a_2.b(m(), R.drawable.ic_round_local_drink_24_black);
                        d.setColorFilter(D().getColor(R.color.tdfc_White), PorterDuff.Mode.SRC_ATOP);
                        toolbar.getMenu().findItem(R.id.action_coffee).setIcon(d);
                    }
                } else {
                    if (toolbar.getMenu().findItem(R.id.action_settings) != null) {
                        toolbar.getMenu().findItem(R.id.action_settings).setIcon(R.drawable.ic_round_settings_24_black);
                    }
                    if (toolbar.getMenu().findItem(R.id.action_coffee) != null) {
                        toolbar.getMenu().findItem(R.id.action_coffee).setIcon(R.drawable.ic_round_local_drink_24_black);
                    }
                }
            }
            if (currentPageTypeId == 802) {
                bottomBar.setVisibility(View.GONE);
                scrollView.setNestedScrollingEnabled(false);
                toolbar.setVisibility(View.GONE);
                // Immersive sticky fullscreen keeps the system bars hidden during a workout until
                // the user swipes them in.
                m().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
                // The workout starts by pressing next, but only when no ad has been shown and the
                // pause button is not already visible.
                if (!adShown && pauseButton.getVisibility() != View.VISIBLE) {
                    nextButton.performClick();
                }
            }
            if (currentPageTypeId == 803) {
                nameInput.getEditText().setText(myChallenges[challengeIndex].title);
                daysTotalLayout.getEditText().setText(myChallenges[challengeIndex].totalDays.toString());
                dateInput.getEditText().setText(myChallenges[challengeIndex].startDay.toString());
                durationInput.getEditText().setText(myChallenges[challengeIndex].restDays.toString());
                // An empty name or the default "My Custom" is cleared and focused, so the user
                // types a real name instead of keeping the placeholder.
                if (nameInput.getEditText().getText().length() == 0
                        || nameInput.getEditText().getText().toString().equals("My Custom")) {
                    nameInput.getEditText().setText("");
                    nameInput.getEditText().requestFocus();
                }
                exerciseCountText.setText(String.valueOf(myChallenges[challengeIndex].exercises.length));
            }
        }

        @Override
        public void Y() {
            resumed = true;
            if (currentPageTypeId == 802) {
                // The screen stays awake only while the workout page is in the foreground. The
                // flag is cleared again in Z.
                m().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // This redraws the exercise that was showing before the pause, if there was one.
                if (currentDayIndex != -1) showExercise(currentDayIndex, hasWhistle);
            }
        }

        @Override
        public void Z() {
            resumed = true;
            // This undoes the fullscreen workout state so that other pages get their bars back.
            if (currentPageTypeId == 802) {
                // The bottom bar is restored only when it was shown in the first place.
                if (hasStats) bottomBar.setVisibility(View.VISIBLE);
                scrollView.setNestedScrollingEnabled(true);
                toolbar.setVisibility(View.VISIBLE);
                m().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // The image is cleared so that the animated or bitmap drawable is not held while
                // the page is away.
                if (exerciseImage != null) {
                    exerciseImage.setImageDrawable(null);
                    exerciseImage.setImageBitmap(null);
                }
                m().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            resumed = true;
            // Only these page types are rebuilt on a configuration change. Other pages keep their
            // existing views.
            if (currentPageTypeId == -1
                    || currentPageTypeId == 800
                    || currentPageTypeId == 801
                    || currentPageTypeId == 802
                    || currentPageTypeId == 803
                    || currentPageTypeId == 804
                    || currentPageTypeId == 805
                    || currentPageTypeId == 807) {
                if (currentPageTypeId == 802) {
                    // Pending timer callbacks are removed before the rebuild so they do not update
                    // views that are about to be discarded.
                    if (timerHandler != null && timerRunnable != null) {
                        timerHandler.removeCallbacks(timerRunnable);
                    }
                }
                // This is set before P runs, so the rebuilt page can tell it is a rebuild and not
                // a first show.
                configChanged = true;
                // Rebuild the page so it picks up the new configuration
                ViewGroup container = (ViewGroup) S;
                container.removeAllViewsInLayout();
                container.addView(P(m().getLayoutInflater(), container, null));
            }
        }

        /**
         * Resets every counter first, so that calling this again recounts from the database
         * instead of adding to old totals.
         */
        public final void loadWorkoutStats() {
            totalResults = 0;
            totalExercises = 0;
            challenge1Results = 0;
            challenge2Results = 0;
            challenge3Results = 0;
            challenge4Results = 0;
            challenge5Results = 0;
            challenge6Results = 0;
            challenge7Results = 0;
            challenge8Results = 0;
            challenge9Results = 0;
            customResults = 0;
            challenge1Days = 0;
            challenge2Days = 0;
            challenge3Days = 0;
            challenge4Days = 0;
            challenge5Days = 0;
            challenge6Days = 0;
            challenge7Days = 0;
            challenge8Days = 0;
            challenge9Days = 0;
            // The inner JOIN with GROUP BY gives one row per result whose ExerciseCount is its
            // number of exercise rows. A result with no exercise rows does not appear at all.
            Cursor cursor = database.rawQuery("SELECT challenge_result.challenge_result_id, challenge_result.my_challenge_id, challenge_result.challenge_result_datetime, challenge_result.challenge_result_days_completed, COUNT(1) AS ExerciseCount FROM challenge_result JOIN challenge_result_exercise_list ON challenge_result.challenge_result_id = challenge_result_exercise_list.challenge_result_id GROUP BY challenge_result.challenge_result_id, challenge_result.my_challenge_id, challenge_result.challenge_result_datetime, challenge_result.challenge_result_days_completed ORDER BY challenge_result.challenge_result_datetime DESC;", null);
            // LinkedHashMap keeps the query's newest-first order, and keying by result id keeps
            // one entry per result.
            LinkedHashMap<String, FirebaseWorkoutResult> stores = new LinkedHashMap<>();
            FirebaseWorkoutResult result;
            while (cursor.moveToNext()) {
                result = new FirebaseWorkoutResult();
                result.setWorkoutId(cursor.getInt(cursor.getColumnIndexOrThrow("my_challenge_id")));
                result.setDateTime(cursor.getLong(cursor.getColumnIndexOrThrow("challenge_result_datetime")));
                result.setDaysCompleted(cursor.getInt(cursor.getColumnIndexOrThrow("challenge_result_days_completed")));
                result.setExerciseCount(cursor.getInt(cursor.getColumnIndexOrThrow("ExerciseCount")));
                stores.put(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("challenge_result_id"))), result);
            }
            cursor.close();
            // Results are newest first, so the first days value seen per challenge is the latest one
            for (Map.Entry<String, FirebaseWorkoutResult> entry : stores.entrySet()) {
                result = entry.getValue();
                totalResults++;
                // For example, three results with 5, 5 and 4 exercises give totalResults 3 and
                // totalExercises 14.
                totalExercises = totalExercises + result.getExerciseCount().intValue();
                if (result.getWorkoutId().intValue() == 1) {
                    challenge1Results++;
                    // A stored days value of 0 leaves the slot open, so a later row of the same
                    // challenge can still fill it.
                    if (challenge1Days == 0) challenge1Days = result.getDaysCompleted();
                } else if (result.getWorkoutId().intValue() == 2) {
                    challenge2Results++;
                    if (challenge2Days == 0) challenge2Days = result.getDaysCompleted();
                } else if (result.getWorkoutId().intValue() == 3) {
                    challenge3Results++;
                    if (challenge3Days == 0) challenge3Days = result.getDaysCompleted();
                } else if (result.getWorkoutId().intValue() == 4) {
                    challenge4Results++;
                    if (challenge4Days == 0) challenge4Days = result.getDaysCompleted();
                } else if (result.getWorkoutId().intValue() == 5) {
                    challenge5Results++;
                    if (challenge5Days == 0) challenge5Days = result.getDaysCompleted();
                } else if (result.getWorkoutId().intValue() == 6) {
                    challenge6Results++;
                    if (challenge6Days == 0) challenge6Days = result.getDaysCompleted();
                } else if (result.getWorkoutId().intValue() == 7) {
                    challenge7Results++;
                    if (challenge7Days == 0) challenge7Days = result.getDaysCompleted();
                } else if (result.getWorkoutId().intValue() == 8) {
                    challenge8Results++;
                    if (challenge8Days == 0) challenge8Days = result.getDaysCompleted();
                } else if (result.getWorkoutId().intValue() == 9) {
                    challenge9Results++;
                    if (challenge9Days == 0) challenge9Days = result.getDaysCompleted();
                } else if (result.getWorkoutId().intValue() > 100) customResults++;
            }
        }

        // Position of the challenge with the given id, or -1 when the id is not positive
        public int findRoutineIndex(int i) {
            // The search stops only on a match, so a positive id must belong to some entry of
            // myChallenges.
            int attempts = -1;
            if (i > 0) {
                boolean z = false;
                while (!z) {
                    attempts++;
                    if (myChallenges[attempts].id.intValue() == i) z = true;
                }
            }
            return attempts;
        }

        // Position of the exercise with the given id, or -1 when the id is not positive
        public int findChallengeIndex(int i) {
            // The search stops only on a match, so a positive id must belong to some entry of
            // exercises.
            int attempts = -1;
            if (i > 0) {
                boolean z = false;
                while (!z) {
                    attempts++;
                    if (exercises[attempts].id.intValue() == i) z = true;
                }
            }
            return attempts;
        }

        public void vibrateAndSpeak(String message) {
            // Vibration is on unless the preference has been turned off. The buzz is a single 500
            // ms pulse, and -1 requests the default amplitude.
            if (PreferenceManager.getDefaultSharedPreferences(m()).getBoolean("pref_general_vibrate", true)) {
                Vibrator vibrator = (Vibrator) m().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        vibrator.vibrate(VibrationEffect.createOneShot(500L, -1));
                    else vibrator.vibrate(500L);
            }
            if (speechEnabled) {
                // Punctuation is swapped to get spoken pauses, so "Rest: 30 - Next" is read as
                // "Rest, 30. Next".
                String textToSpeakText = message.replace(":", ",").replace(" - ", ". ");
                if (textToSpeech != null)
                    textToSpeech.speak(textToSpeakText, TextToSpeech.QUEUE_FLUSH, null, "");
            }
        }

        public final void stopTimer() {
            try {
                // exerciseImage is null before the page views exist, and the caught exception
                // covers that case.
                Drawable drawable = exerciseImage.getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).stop();
                }
            } catch (NullPointerException e) {
            }
            // remainingMillis is left as it is, so a later startTimer continues from where the
            // countdown stopped.
            if (timerRunning) {
                if (timerThread != null) {
                    timerThread.interrupt();
                }
                timerRunning = false;
            }
        }

        public final void startTimer() {
            try {
                Drawable drawable = exerciseImage.getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
            } catch (NullPointerException e) {
            }
            // When hasWhistle is set, no countdown thread is started and the bar is shown as full
            // straight away.
            if (!hasWhistle) {
                timerThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The flag is set from inside the thread, so it becomes true only once
                            // the thread is running.
                            timerRunning = true;
                            // An interrupt during sleep throws and ends the thread. An interrupt
                            // between sleeps ends the loop at this check.
                            while (!Thread.interrupted()) {
                                Thread.sleep(1000L);
                                // Views may only be touched on the UI thread, so each one-second
                                // tick is posted to uiHandler.
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (m() != null)
                                            if (G != null && y_3) {
                                                // Each tick takes exactly one second off the
                                                // remaining time, however long the posted runnable
                                                // waited.
                                                remainingMillis = remainingMillis - 1000L;
                                                if (!isCountingDown && isFinished && speechEnabled)
                                                    if (halfwayCue && remainingMillis / 1000L == durationMs / 1000L / 2L) {
                                                        if (textToSpeech != null)
                                                            textToSpeech.speak(H(R.string.Workout_Notify_Halfway), TextToSpeech.QUEUE_FLUSH, null, "");
                                                    } else if (remainingMillis / 1000L <= countdownSeconds && remainingMillis != 0L) {
                                                        if (textToSpeech != null)
                                                            textToSpeech.speak(String.valueOf(remainingMillis / 1000L), TextToSpeech.QUEUE_FLUSH, null, "");
                                                    }
                                                // The time is shown as minutes and leftover seconds,
                                                // so 75000 ms displays as "01:15".
                                                timerText.setText(String.format(Locale.US, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(remainingMillis), TimeUnit.MILLISECONDS.toSeconds(remainingMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingMillis))));
                                                // The percentage counts elapsed time, so a duration
                                                // of 60000 with 45000 remaining gives 25.
                                                float percent = ((float) (durationMs - remainingMillis) / (float) durationMs) * 100.0F;
                                                progressBar.setProgress(Math.round(percent));
                                                // This branch is reached only when the time lands
                                                // exactly on 0, which relies on remainingMillis
                                                // being a whole number of seconds.
                                                if (remainingMillis == 0L) {
                                                    if (timerThread != null) {
                                                        timerThread.interrupt();
                                                    }
                                                    timerRunning = false;
                                                    remainingMillis = 0L;
                                                    progressBar.setProgress(100);
                                                    repsText.setVisibility(View.GONE);
                                                    timerText.setText("00:00");
                                                    // The whistle is on unless the preference has been
                                                    // turned off. The final exercise of the finishing
                                                    // phase gets whistle2, and every other exercise gets
                                                    // whistle1.
                                                    if (PreferenceManager.getDefaultSharedPreferences(m()).getBoolean("pref_general_whistle", true)) {
                                                        if (exerciseIndex == adapterInfos.length - 1 && !isCountingDown && isFinished)
                                                            mediaPlayer = MediaPlayer.create(m(), R.raw.whistle2);
                                                        else
                                                            mediaPlayer = MediaPlayer.create(m(), R.raw.whistle1);
                                                        mediaPlayer.start();
                                                    }
                                                    // This is posted from a UI-thread runnable, so the
                                                    // new Handler is bound to the main looper and the
                                                    // finish task also runs there.
                                                    new Handler().postDelayed(new TimerFinishedTask(WorkoutFragment.this), 1100L);
                                                }
                                            }
                                    }
                                });
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                timerThread.start();
            } else progressBar.setProgress(100);
        }

        /**
         * The buttons and the image are enabled or disabled together, so that no single control
         * can act while the others are off.
         */
        public final void setControlsEnabled(boolean enabled) {
            exerciseImage.setEnabled(enabled);
            backButton.setEnabled(enabled);
            previousButton.setEnabled(enabled);
            controlsLayout.setEnabled(enabled);
            nextButton.setEnabled(enabled);
            finishFab.setEnabled(enabled);
            pauseButton.setEnabled(enabled);
        }

    }

}
