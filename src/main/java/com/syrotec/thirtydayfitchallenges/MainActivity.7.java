package com.syrotec.thirtydayfitchallenges;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import app.attrs.ChallengeColumnUpdater;
import app.workout.Exercise;
import app.workout.ExerciseListAdapter;
import app.workout.SessionInsertFailureLogger;
import app.workout.SessionInsertLogger;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import s5.j0_2;
import s5.y0_2;
import s5.z0_2;

/**
 * Most state lives in static fields, so it is shared by every instance and outlives activity
 * recreation for as long as the process lives.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static long[] challengeIds;
    public static ImageView profileImage;
    public static int[] counters;
    public static Exercise[] exercises;
    public static MyChallenge[] myChallenges;
    public static MyChallenge.ChallengeExercise[] adapterInfos;
    public static boolean connectionReady;
    public static FirebaseAnalytics analytics;
    public static String buttonText;
    public static boolean challengesPurchased;
    public static String statusMessage;
    public static boolean beachBodyOwned;
    public static int toolbarColor;
    public static int toolbarIconColor;
    public static boolean darkMode;
    public static SQLiteDatabase database;
    public static boolean autoStart;
    public static int challengeId;
    public static int currentDayNumber;
    public static boolean bodybuilderChestArmsOwned;
    public static boolean dialogShown2;
    public static int currentPage;
    public static boolean legsButtOwned;
    public static int activeChallengeIndex;
    public static boolean firstLaunch;
    public static String accountEmail;
    public static String appLocale;
    public static boolean googleFitConnected;
    public static GoogleSignInAccount googleAccount;
    public static View divider1;
    public static f.c_2 drawerToggle;
    public static int bannerHeight;
    public static Toolbar toolbar;
    public static View headerView;
    public static NavigationView navigationView;
    public static View contentView;
    public static ImageView headerImage;
    public static Boolean isProUser;
    public static boolean genderSaved = false;
    public static boolean dialogShown = false;
    public static boolean restartPending = false;
    /**
     * "com.syrotec." is 13 characters long, so the tag is "thirtydayfitchallenges".
     */
    public static final String logTag = "com.syrotec.thirtydayfitchallenges".substring(13);
    public static boolean billingReady = false;
    public ProgressBar progressBar;
    public TextView statusText;
    public AsyncTask loadTask;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for request code 753 with RESULT_OK is handled; anything else is
        // ignored.
        if (requestCode == 753) {
            if (resultCode == RESULT_OK) {
                Log.i(logTag, "Connected!!!");
                googleFitConnected = true;
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
                SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                editor.putBoolean("userAcceptedGoogleFit", true);
                // commit writes synchronously, so the flag is stored before googleAccount is
                // refreshed.
                editor.commit();

                // Refreshing the account here lets later Google Fit saves pass their non-null
                // check.
                googleAccount = p4.a_2.a(this);
                return;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Tint the toolbar icons white when the toolbar uses white icons
        if (toolbarIconColor == getResources().getColor(R.color.tdfc_White)) {
            // Items are looked up on the toolbar's menu rather than on menu, and missing items are
            // skipped.
            if (toolbar.getMenu().findItem(R.id.action_settings) != null) {
                Drawable settingsIcon = AppCompatResources.getDrawable(this, R.drawable.ic_round_settings_24_black);
                settingsIcon.setColorFilter(getResources().getColor(R.color.tdfc_White), PorterDuff.Mode.SRC_ATOP);
                toolbar.getMenu().findItem(R.id.action_settings).setIcon(settingsIcon);
            }
            if (toolbar.getMenu().findItem(R.id.action_coffee) != null) {
                Drawable coffeeIcon = AppCompatResources.getDrawable(this, R.drawable.ic_round_local_drink_24_black);
                coffeeIcon.setColorFilter(getResources().getColor(R.color.tdfc_White), PorterDuff.Mode.SRC_ATOP);
                toolbar.getMenu().findItem(R.id.action_coffee).setIcon(coffeeIcon);
            }
        } else {
            if (toolbar.getMenu().findItem(R.id.action_settings) != null) {
                // The untinted icons are set again so that a previously tinted icon is replaced
                // when the toolbar color changes.
                toolbar.getMenu().findItem(R.id.action_settings).setIcon(R.drawable.ic_round_settings_24_black);
            }
            if (toolbar.getMenu().findItem(R.id.action_coffee) != null) {
                toolbar.getMenu().findItem(R.id.action_coffee).setIcon(R.drawable.ic_round_local_drink_24_black);
            }
        }
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any pending load is cancelled so it does not keep running once the activity is no longer
        // visible.
        cancelLoading();
    }

    /**
     * Does nothing when no load is running, and clearing loadTask makes repeated calls harmless.
     * cancel(true) also interrupts the worker thread. The progress views are hidden and the
     * content is shown again.
     */
    public final void cancelLoading() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            setContentHidden(false);
        }
    }

    /**
     * Static members are shared by every instance of the fragment.
     */
    public static class WorkoutsFragment extends Fragment {
        public static int currentDayIndex = -1;
        public static WorkoutAdapter mainAdapter;
        public static Handler saveHandler;
        public static Runnable saveRunnable;
        public FloatingActionButton finishFab;
        public MediaPlayer mediaPlayer;
        public Handler timerHand;
        public Runnable timerRun;
        public String notes;
        public int exerciseIndex;
        public boolean isCountingDown;
        public boolean isFinished;
        public boolean isMuted;
        public boolean isLocked;
        public long remainingMillis;
        public long durationMs;
        public TextView exerciseNameText;
        public TextView countText;
        public TextView repsText;
        public TextView timerText;
        public TextView dayText;
        public TextView titleText;
        public ProgressBar progressBar;
        public Thread timerThread;
        public boolean hasWhistle;
        public TextToSpeech textToSpeech;
        public boolean isAnimating;
        public boolean isChecked;
        public int exerciseSeconds;
        public TextView infoText;
        public TextInputLayout daysTotalLayout;
        public TextInputLayout nameInput;
        public TextInputLayout dateInput;
        public TextInputLayout durationInput;
        public int elapsedMinutes;
        public int countValueA;
        public int countValueB;
        public boolean halfwayCue;
        public int countValueC;
        public boolean isPaused;
        public int countValueD;
        public boolean isEditable;
        public int completedReps;
        public RecyclerView exerciseList;
        public int breakSeconds;
        public int challengeIndex;
        public int targetReps;
        public TextView countText2;
        public int rating;
        public ImageView exerciseImage;
        public int progressPercent;
        public ExerciseListAdapter exerciseListAdapter;
        public int calories;
        public ImageView exerciseImage2;
        public int distance;
        public ImageButton backButton;
        public int maxHeartRate;
        public FloatingActionButton pauseButton;
        public int difficultyLevel;
        public RelativeLayout controlsLayout;
        public int speedLevel;
        public FloatingActionButton startButton;
        public int stepCount;
        public FloatingActionButton backButton2;
        public int streakDays;
        public FloatingActionButton nextButton;
        public int sortOrder;
        public TextView lowMemoryText;
        public int bestScore;
        public TextView weightValueText;
        public int countdownSeconds;
        public CardView cardView;
        public int roundCount;
        public int exerciseIndex2 = 0;
        public Handler uiHand = new Handler();

        /**
         * Builds the list shown by the main adapter by mixing the stored challenges with fixed
         * entries. It also refreshes challengeIds and counters with the newest result per entry,
         * running one query per entry on the calling thread.
         */
        public static MyChallenge[] buildChallenges(final Context context) {
            MyChallenge[] myChallengesLocal;
            if (myChallenges == null) {
                // While myChallenges is null an empty list is returned, and challengeIds and
                // counters keep their previous values.
                myChallengesLocal = new MyChallenge[0];
            } else {
                MyChallenge[] promptWizard = {new MyChallenge()};
                promptWizard[0].fill(-3,
                        0,
                        context.getString(R.string.prompt_smhw_Button_Positive),
                        context.getString(R.string.prompt_smhw_Message),
                        0,
                        0,
                        0,
                        0,
                        0,
                        new MyChallenge.ChallengeExercise[]{});

                MyChallenge[] iap00 = {new MyChallenge()};
                iap00[0].fill(-2,
                        0,
                        context.getString(R.string.iab_pro_00_title),
                        context.getString(R.string.iab_pro_00_description),
                        0,
                        0,
                        0,
                        0,
                        0,
                        new MyChallenge.ChallengeExercise[]{});

                MyChallenge[] create = {new MyChallenge()};
                create[0].fill(-1,
                        0,
                        context.getString(R.string.MyChallenges_CreateNewChallenge),
                        context.getString(R.string.iab_my_challenges_00_description),
                        0,
                        0,
                        0,
                        0,
                        0,
                        new MyChallenge.ChallengeExercise[]{});

                // Pro offer, first 9 default challenges, create entry, custom challenges (from index 100), wizard prompt
                int lengthTmp = (Arrays.copyOfRange(myChallenges, 100, myChallenges.length).length + 11 + 1);
                // The length is the custom count plus 12 slots for the fixed entries. With 103
                // stored challenges, indices 100 to 102 give 3 customs, so the array has 15
                // entries and the wizard prompt lands at index 14. myChallenges must hold at least
                // 100 entries, or copyOfRange throws IllegalArgumentException.
                myChallengesLocal = new MyChallenge[lengthTmp];

                System.arraycopy(iap00, 0, myChallengesLocal, 0, 1);
                System.arraycopy(Arrays.copyOfRange(myChallenges, 0, 9), 0, myChallengesLocal, 1, 9);
                System.arraycopy(create, 0, myChallengesLocal, 10, 1);
                System.arraycopy(Arrays.copyOfRange(myChallenges, 100, myChallenges.length), 0, myChallengesLocal, 11, Arrays.copyOfRange(myChallenges, 100, myChallenges.length).length);
                System.arraycopy(promptWizard, 0, myChallengesLocal, (Arrays.copyOfRange(myChallenges, 100, myChallenges.length).length + 11), 1);

                // Populate results array
                challengeIds = new long[lengthTmp];
                counters = new int[lengthTmp];
                // Indices line up with myChallengesLocal. The fixed entries carry ids -3, -2 and
                // -1 and are queried like any other entry. Any entry with no result row gets -1 in
                // both arrays.
                for (int i = 0; i < lengthTmp; i++) {
                    String sql = "SELECT" +
                            " challenge_result_datetime, challenge_result_days_completed" +
                            " FROM challenge_result" +
                            " WHERE my_challenge_id = " + myChallengesLocal[i].id +
                            " ORDER BY " + "challenge_result_datetime" +
                            " DESC LIMIT 1;";
                    Cursor c = database.rawQuery(sql, null);
                    if (c.moveToFirst()) {
                        // Datetime
                        challengeIds[i] = c.getLong(0);
                        // Completion steps
                        counters[i] = c.getInt(1);
                    } else {
                        // Datetime
                        challengeIds[i] = -1L;
                        // Completion steps
                        counters[i] = -1;
                    }
                    c.close();
                }
            }

            return myChallengesLocal;
        }

        /**
         * Rebuilds the main adapter from the static state, and only while activeChallengeIndex is
         * -1. The Handler is created on first use and bound to the calling thread's Looper, so the
         * first call must come from a thread that has one. The runnable keeps the Context of that
         * first call.
         */
        public static void scheduleSave(Context c) {
            if (activeChallengeIndex == -1) {
                if (saveHandler == null || saveRunnable == null) {
                    saveHandler = new Handler();
                    saveRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // genderSaved acts as a pending flag. It is cleared before rebuilding,
                            // so each set causes one rebuild. It stays set while mainAdapter is
                            // null, so a later run can still pick it up.
                            if (genderSaved) {
                                if (mainAdapter != null) {
                                    genderSaved = false;
                                    WorkoutAdapter adapter = mainAdapter;
                                    adapter.challenges = buildChallenges(c);
                                    adapter.connectionReady = connectionReady;
                                    adapter.buttonText = buttonText;
                                    adapter.challengesPurchased = challengesPurchased;
                                    adapter.beachBodyOwned = beachBodyOwned;
                                    adapter.darkMode = darkMode;
                                    adapter.autoStart = autoStart;
                                    adapter.bodybuilderChestArmsOwned = bodybuilderChestArmsOwned;
                                    adapter.legsButtOwned = legsButtOwned;
                                    adapter.challengeIds = challengeIds;
                                    adapter.counters = counters;
                                    adapter.rebuildItems();
                                    adapter.a.b();
                                }
                            }
                            saveHandler.removeCallbacks(saveRunnable);
                        }
                    };
                }
                // Reset the handler on every call
                saveHandler.removeCallbacks(saveRunnable);
                // Removing before posting leaves at most one pending run, so several calls in one
                // message-loop pass cause a single rebuild.
                saveHandler.postDelayed(saveRunnable, 0L);
            }
        }

        /**
         * Saves the finished day when dialogShown2 is set or exerciseIndex is -1. It writes the
         * result rows, may mark the challenge complete, may send a Google Fit session, and logs
         * analytics. It always resets the day state and stops the timer thread and speech.
         */
        public static void saveWorkout(WorkoutsFragment f) {
            int challengeResultId = -1;
            if (dialogShown2 || f.exerciseIndex == -1) {
                long challengeCompletionTimestamp;
                // INSERT CHALLENGE RESULT
                Date dateObject = new Date();
                Calendar dc = Calendar.getInstance();
                dc.setTime(dateObject);
                challengeCompletionTimestamp = dc.getTimeInMillis();
                // The newest result row for this challenge is looked up first so that days after
                // the first update it instead of adding a row. If none exists, challengeResultId
                // stays -1.
                String sqlGetResultId = "SELECT challenge_result_id" +
                        " FROM challenge_result" +
                        " WHERE my_challenge_id = " + challengeId +
                        " ORDER BY " + "challenge_result_datetime" + " DESC LIMIT 1;";
                Cursor c = database.rawQuery(sqlGetResultId, null);
                if (c.moveToFirst()) {
                    challengeResultId = c.getInt(0);
                }
                c.close();

                ContentValues values = new ContentValues();
                values.put("my_challenge_id", challengeId);
                values.put("challenge_result_datetime", challengeCompletionTimestamp);
                values.put("challenge_result_name", myChallenges[f.challengeIndex].title);
                values.put("challenge_result_days_total", myChallenges[f.challengeIndex].totalDays);
                values.put("challenge_result_days_rest", myChallenges[f.challengeIndex].startDay);
                values.put("challenge_result_days_completed", currentDayNumber);
                values.put("challenge_result_level", myChallenges[f.challengeIndex].level);
                values.put("challenge_result_exercises_per_day", myChallenges[f.challengeIndex].restDays);
                values.put("challenge_result_notes", f.notes);
                if (currentDayNumber == 1) {
                    // Day 1 starts a new result row. SQLiteDatabase.insert returns -1 on failure,
                    // and that value then becomes the result id.
                    challengeResultId = Integer.valueOf(String.valueOf(Long.valueOf(database.insert("challenge_result", null, values))));
                } else {
                    // On later days the newest row is overwritten. With challengeResultId at -1,
                    // no row matches.
                    database.update("challenge_result", values, "challenge_result_id = ?", new String[]{String.valueOf(challengeResultId)});
                }

                // INSERT CHALLENGE RESULT EXERCISE LIST
                if (!dialogShown2) {
                    com.syrotec.thirtydayfitchallenges.WorkoutScheduleBuilder instance = new com.syrotec.thirtydayfitchallenges.WorkoutScheduleBuilder();
                    for (int i = 0; i < adapterInfos.length; i++) {
                        int[] countsTmpArray = instance.getDailyCounts(
                                myChallenges[f.challengeIndex].totalDays,
                                myChallenges[f.challengeIndex].startDay,
                                myChallenges[f.challengeIndex].level,
                                myChallenges[f.challengeIndex].restDays,
                                myChallenges[f.challengeIndex].exercises.length,
                                adapterInfos[i].baseCount,
                                adapterInfos[i].maxCount,
                                adapterInfos[i].countIncrement
                        );
                        ContentValues resultsDetailValues = new ContentValues();
                        resultsDetailValues.put("challenge_result_id", challengeResultId);
                        resultsDetailValues.put("exercise_id", adapterInfos[i].exerciseId);
                        resultsDetailValues.put("challenge_result_exercise_list_day_number", currentDayNumber);
                        resultsDetailValues.put("challenge_result_exercise_list_count_type_id", adapterInfos[i].countTypeId);
                        // currentDayNumber is 1-based, so day 1 reads element 0. It must lie
                        // between 1 and the length of the returned array.
                        resultsDetailValues.put("challenge_result_exercise_list_count_actual", countsTmpArray[currentDayNumber - 1]);
                        // Sort order is 1-based and follows adapterInfos order.
                        resultsDetailValues.put("challenge_result_exercise_list_sort_order", i + 1);
                        database.insert("challenge_result_exercise_list", null, resultsDetailValues);
                    }
                }

                // COMPLETE CHALLENGE
                if (currentDayNumber == myChallenges[f.challengeIndex].totalDays.intValue()) {
                    // Reaching the last day marks the challenge with kind 3, both in memory and in
                    // the database. totalDays is unboxed above, so a null value throws
                    // NullPointerException.
                    myChallenges[f.challengeIndex].kind = 3;
                    ChallengeColumnUpdater.updateChallengeKind(database, challengeId, 3);
                }

                // Prepare and add session builder
                if (googleFitConnected) {
                    FragmentActivity activity = f.m();
                    String mSessionName = f.getString(R.string.app_name);
                    String mSessionDescription = "Completed Workout";
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateObject);
                    long endTime = cal.getTimeInMillis();
                    // Field 13 is Calendar.SECOND, so the session starts 600 seconds before the
                    // completion time.
                    cal.add(13, -600); // Ten minutes
                    long startTime = cal.getTimeInMillis();

                    String mActivitySessionIdentifier = "circuit_training";

                    h5.d_2.a_2 builder = new h5.d_2.a_2();
                    // Names over 100 characters throw IllegalArgumentException.
                    Preconditions.checkArgument(mSessionName.length() <= 100,
                            "Session name cannot exceed %d characters", 100);
                    builder.c = mSessionName;
                    Preconditions.checkArgument(true,
                            "Session description cannot exceed %d characters", 1000);
                    builder.e = mSessionDescription;
                    // The completion time in milliseconds makes the identifier distinct for each
                    // save.
                    String mSessionIdentifier = "com.syrotec.thirtydayfitchallenges:" + endTime;
                    Preconditions.checkArgument(mSessionIdentifier != null && TextUtils.getTrimmedLength(mSessionIdentifier) > 0);
                    builder.d = mSessionIdentifier;

                    // Look up the activity type, falling back to 4 when the name is not listed
                    int activityType = 0;
                    // This is a linear search of the activity names. When "circuit_training" is
                    // not listed, the type falls back to 4.
                    while (true) {
                        String[] activityNames = z0_2.a;
                        if (activityType >= activityNames.length) {
                            activityType = 4;
                            break;
                        }
                        if (activityNames[activityType].equals(mActivitySessionIdentifier)) {
                            break;
                        }
                        activityType++;
                    }
                    y0_2 fitnessActivity = y0_2.UNKNOWN;
                    if (activityType >= 0) {
                        j0_2<y0_2> fitnessActivities = y0_2.v;
                        if (activityType < fitnessActivities.size()) {
                            fitnessActivity = fitnessActivities.get(activityType);
                        }
                    }
                    Preconditions.checkArgument(!(y0_2.w.contains(fitnessActivity.o) && !fitnessActivity.equals(y0_2.SLEEP)),
                            "Unsupported session activity type %s.", activityType);
                    builder.f = activityType;
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    // The start is 600 seconds before the end, so the ordering checks below pass
                    // for any positive clock time.
                    Preconditions.checkState(startTime > 0L,
                            "Start time should be positive.");
                    builder.a = timeUnit.toMillis(startTime);
                    Preconditions.checkState(endTime >= 0L,
                            "End time should be positive.");
                    builder.b = timeUnit.toMillis(endTime);
                    Preconditions.checkState(builder.a > 0L,
                            "Start time should be specified.");
                    long builderEndTime = builder.b;
                    Preconditions.checkState(builderEndTime == 0L || builderEndTime > builder.a,
                            "End time should be later than start time.");
                    if (builder.d == null) {
                        String str2 = builder.c;
                        if (str2 == null) {
                            str2 = "";
                        }
                        long j2 = builder.a;
                        StringBuilder sb = new StringBuilder(str2.length() + 20);
                        sb.append(str2);
                        sb.append(j2);
                        builder.d = sb.toString();
                    }
                    h5.d_2 session = new h5.d_2(builder, null);
                    i5.a_2.a_3 requestBuilder = new i5.a_2.a_3();
                    requestBuilder.a = session;
                    Preconditions.checkState(true,
                            "Must specify a valid session.");
                    Preconditions.checkState(requestBuilder.a.w(timeUnit) != 0L,
                            "Must specify a valid end time, cannot insert a continuing session.");

                    for (DataSet dataSet : requestBuilder.b) {
                        Iterator<DataPoint> datapoints = Collections.unmodifiableList(dataSet.q).iterator();

                        while(datapoints.hasNext()) {
                            DataPoint dp = (DataPoint)datapoints.next();
                            requestBuilder.a(dp);
                        }
                    }

                    for (DataPoint dp : requestBuilder.c) {
                        requestBuilder.a(dp);
                    }

                    i5.a_2 request = new i5.a_2(requestBuilder, null);
                    Log.i(logTag, "Inserting the session in the Sessions API");

                    GoogleSignInAccount gsia = googleAccount;
                    int fitnessApiFlag = g5.a_2.a;
                    // googleAccount must already be set whenever googleFitConnected is true, for
                    // example by onActivityResult. Otherwise this throws NullPointerException with
                    // the message "null reference".
                    Objects.requireNonNull(gsia, "null reference");
                    com.google.android.gms.common.api.c_2 apiClient = new g5.c_2(activity, new g5.d_2(activity, gsia)).h;
                    c6.i_2 response = v4.l_2.a(apiClient.a(new s5.d0_2(apiClient, request)));
                    SessionInsertLogger sessionInsert = new SessionInsertLogger();
                    c6.x_2 responseTask = (c6.x_2) response;
                    Executor executor = c6.k_2.a;
                    // The insert runs asynchronously. Success and failure only reach the loggers,
                    // and saveWorkout does not wait for either.
                    responseTask.d(executor, sessionInsert);
                    responseTask.c(executor, new SessionInsertFailureLogger());
                }

                // Firebase Analytics
                Bundle logBundle = new Bundle();
                // Ids up to 100 are reported as they are; larger ids are reported as "custom".
                logBundle.putString("workout_id", challengeId<=100?String.valueOf(challengeId):"custom");
                logBundle.putString("google_fit", googleFitConnected?"YES":"NO");
                analytics.a.b(null, "workout_completed", logBundle, false, true, null);
                dialogShown = true;
            }

            // These resets run whether or not a save happened.
            currentDayNumber = 0;
            dialogShown2 = false;
            if (f.timerThread != null)
                f.timerThread.interrupt();
            if (f.textToSpeech != null) {
                // After shutdown this TextToSpeech instance cannot be used again, so the next
                // workout needs a new one.
                f.textToSpeech.stop();
                f.textToSpeech.shutdown();
            }

        }

        /**
         * Passes optionIndex through the static bannerHeight and fires divider1's click listener.
         * divider1 must be non-null.
         */
        public static void selectOption(WorkoutsFragment f, int optionIndex) {
            bannerHeight = optionIndex;
            divider1.performClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default is the current configuration locale, so without a stored preference a
        // restart happens only when appLocale differs from it.
        String currentLocale = prefs.getString("pref_general_language", String.valueOf(getResources().getConfiguration().locale));
        if (!appLocale.equals(currentLocale)) {
            // A changed language recreates the activity with the same intent so the new locale
            // takes effect. appLocale must be set before onResume.
            finish();
            startActivity(getIntent());
        }
    }

}
