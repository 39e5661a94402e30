package com.syrotec.thirtydayfitchallenges;

import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.k0_2;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import data.Quadruple;
import helpers.Exercise;
import helpers.ExerciseListAdapter;
import app.workout.InputUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Activity that keeps app-wide workout, challenge, settings and ad state in static fields, so the
 * fragments read and write them directly rather than through an instance.
 */
public class MainActivity extends f.j_2 implements NavigationView.OnNavigationItemSelectedListener {
    public static ImageView toolbarImage;
    public static long[] dayTimestamps;
    public static int[] dayCounts;
    public static Exercise[] exercises;
    public static Challenge[] challenges;
    public static Challenge.Item[] workoutItems;
    public static boolean isPremium;
    public static k0_2[] fragmentStates;
    public static boolean usePounds;
    public static int currentPage;
    public static int previousPage;
    public static int weightPounds;
    public static int weightKilograms;
    public static InterstitialAd interstitialAd;
    public static long lastTimestamp;
    public static boolean pendingRefresh;
    public static boolean restoring;
    public static String selectedLanguage;
    public static TextInputLayout heightInputLayout;
    public static TextInputLayout weightInputLayout;
    public static String appVersion;
    public static int themeIndex;
    public static SQLiteDatabase database;
    public static int myChallengeId;
    public static int currentDay;
    public static boolean finishRequested;
    public static int selectedTab;
    public static Exercise[] allExercises;
    public static String pendingMessage;
    public static String versionName;
    public static String languageName;
    public static boolean workoutRunning;
    public static String countryCode;
    public static boolean isAdFree;
    public static String filesPath;
    public static String dateFormat;
    public static String timeFormat;
    public static FloatingActionButton primaryFab;
    public static FloatingActionButton secondaryFab;
    public static View summaryView;
    public static int requestCode;
    public static View historyView;
    public static View trophyView;
    public static View statsView;
    public static String skuName;
    public static boolean listVisible;
    public static View settingsView;
    public static LinearLayout bottomLayout;
    public static View aboutView;
    public static Boolean hideAds;
    public static boolean adLoaded = false;
    public static boolean dialogShown = false;
    public static boolean workoutCompleted = false;
    /**
     * Drops the first 13 characters ("com.syrotec."), so the log tag is "thirtydayfitchallenges".
     */
    public static final String TAG = "com.syrotec.thirtydayfitchallenges".substring(13);
    public static boolean dialogOpen = false;
    public boolean billingReady;
    public AsyncTask loadTask;

    /**
     * Runs a workout item by item, alternating exercise and break phases, and handles the
     * completion screen and the dialogs it opens through dialogType.
     */
    public static class WorkoutFragment extends Fragment {
        /**
         * Static and shared by every instance; -1 means no exercise is currently on screen.
         */
        public static int currentExerciseId = -1;
        public FloatingActionButton nextButton;
        public MediaPlayer mediaPlayer;
        public Handler handler;
        public Runnable timerRunnable;
        public String speechText;
        public int itemIndex;
        public boolean isBreak;
        public boolean isExercising;
        public boolean allItemsDone;
        public boolean timerPaused;
        public long exerciseDuration;
        public long remainingMillis;
        public TextView repsLabel;
        public TextView counterText;
        public TextView progressText;
        public TextView imageErrorText;
        public TextView exerciseNameText;
        public ProgressBar progressBar;
        public boolean isRepBased;
        public TextToSpeech textToSpeech;
        public boolean speechReady;
        public boolean soundEnabled;
        public int countdown;
        public TextView timerText;
        public TextInputLayout nameInput;
        public TextInputLayout daysTotalInput;
        public TextInputLayout daysRestInput;
        public TextInputLayout exercisesPerDayInput;
        public boolean initialized;
        public int tickCount;
        public boolean resumingTimer;
        public boolean interstitialShown;
        public int restSeconds;
        public RecyclerView exerciseList;
        public int prepSeconds;
        public int challengeIndex;
        public ExerciseListAdapter exerciseAdapter;
        public ImageView exerciseImage;
        public FloatingActionButton pauseButton;
        public RelativeLayout controlsLayout;
        public FloatingActionButton playButton;
        public FloatingActionButton shareButton;
        public FloatingActionButton homeButton;
        public TextView weightValueText;
        public int totalSeconds;
        public TextView weightUnitText;
        public int totalExercises;
        public CardView saveCard;
        public int dialogType = 0;

        /**
         * Shows the exercise's image and announces it by speech. findExerciseIndex must return a
         * valid index into MainActivity.exercises, or the array access throws.
         */
        public final void showExercise(int exerciseId, boolean announce) {
            int index = findExerciseIndex(exerciseId);
            Exercise[] list = MainActivity.exercises;
            String name = list[index].name;
            String animationName = list[index].animationName;
            String imageFile = list[index].imageFile;
            String drawableName = list[index].drawableName;
            // A mirrored value of 1 flips the image horizontally; any other value restores normal
            // orientation.
            if (list[index].mirrored.intValue() == 1) {
                exerciseImage.setScaleX(-1.0F);
            } else {
                exerciseImage.setScaleX(1.0F);
            }
            try {
                // getIdentifier returns 0 when no resource matches. The image is taken from the
                // first source found: the "_s55_r42" raw resource, then "_s55_r83", then the file
                // under filesPath, and finally the named drawable.
                int identifier = getResources().getIdentifier(animationName + "_s55_r42", "raw", "com.syrotec.thirtydayfitchallenges");
                if (identifier == 0) {
                    identifier = getResources().getIdentifier(animationName + "_s55_r83", "raw", "com.syrotec.thirtydayfitchallenges");
                }
                // During a break the upcoming exercise is shown faded.
                if (isBreak && !isExercising) {
                    exerciseImage.setAlpha(0.5F);
                } else {
                    exerciseImage.setAlpha(1.0F);
                }
                (identifier != 0 ? Glide.with(m()).load(Integer.valueOf(identifier))
                        : new File(MainActivity.filesPath + "/" + imageFile).exists()
                        ? Glide.with(m()).load("file://" + MainActivity.filesPath + "/" + imageFile)
                        : Glide.with(m())
                        .load(Integer.valueOf(getResources().getIdentifier(drawableName, "drawable", "com.syrotec.thirtydayfitchallenges"))))
                        .into(exerciseImage);
            } catch (OutOfMemoryError e) {
                imageErrorText.setVisibility(0);
            }
            // A break announces the next exercise and an active phase announces its start; only
            // these announcements play the sound. Without announce, the "continue" phrase is
            // spoken silently.
            if (announce) {
                speak(isBreak && !isExercising
                        ? String.format(Locale.US, getString(com.syrotec.thirtydayfitchallenges.R.string.Workout_Notify_Next),
                        name)
                        : String.format(Locale.US, getString(com.syrotec.thirtydayfitchallenges.R.string.Workout_Notify_Begin),
                        name));
                playSound();
            } else {
                speak(String.format(Locale.US, getString(com.syrotec.thirtydayfitchallenges.R.string.Workout_Notify_Continue), name));
            }
            setControlsEnabled(true);
        }

        /**
         * Starts the item at itemIndex. The controls stay disabled and the old timer is stopped
         * until showExercise re-enables the controls at the end.
         */
        public void startExercise() {
            setControlsEnabled(false);
            stopTimer();
            // Returns one amount per challenge day. It is read at currentDay - 1, so currentDay is
            // 1-based and must not exceed the challenge's day count.
            int[] amounts = new RepCalculator()
                    .calculate(MainActivity.challenges[challengeIndex].startValue, MainActivity.challenges[challengeIndex].endValue,
                    MainActivity.challenges[challengeIndex].stepValue, MainActivity.challenges[challengeIndex].stepType,
                    MainActivity.challenges[challengeIndex].days.length, MainActivity.workoutItems[itemIndex].startValue,
                    MainActivity.workoutItems[itemIndex].endValue, MainActivity.workoutItems[itemIndex].stepValue);
            // Repetition items show a count, timed items show a mm:ss countdown.
            if (MainActivity.workoutItems[itemIndex].countType.intValue() == 1) {
                isRepBased = true;
                repsLabel.setVisibility(0);
                counterText.setText(String.valueOf(amounts[MainActivity.currentDay - 1]));
                // Clears a pending resume so it cannot carry over to a later timed item.
                if (resumingTimer) {
                    resumingTimer = false;
                }
            } else {
                int seconds = amounts[MainActivity.currentDay - 1];
                // An amount of -1 becomes a zero-length timer. For example, 90 seconds gives 90000
                // ms.
                long millis = exerciseDuration = (seconds == -1 ? 0 : seconds) * 1000;
                // When resuming, remainingMillis keeps the time left from before the pause instead
                // of restarting at the full duration. The flag is consumed once.
                if (!resumingTimer) {
                    remainingMillis = millis;
                } else {
                    resumingTimer = false;
                }
                TextView view = counterText;
                Locale locale = Locale.US;
                Object[] args = new Object[2];
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Minutes are not capped at 59. 90000 ms gives 1 minute and 90 - 60 = 30 seconds,
                // shown as "01:30".
                args[0] = unit.toMinutes(remainingMillis);
                args[1] = unit.toSeconds(remainingMillis) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(remainingMillis));
                view.setText(String.format(locale, "%02d:%02d", args));
                counterText.setVisibility(0);
            }
            int exerciseId = MainActivity.workoutItems[itemIndex].exerciseId;
            currentExerciseId = exerciseId;
            int index = findExerciseIndex(exerciseId);
            exerciseNameText.setText(MainActivity.exercises[index].name);
            // The position is 1-based, so the third of ten items reads "3/10".
            progressText.setText(String.format(Locale.US, "%1$d/%2$d", Integer.valueOf(itemIndex + 1),
                    Integer.valueOf(MainActivity.workoutItems.length)));
            isBreak = false;
            isExercising = true;
            showExercise(exerciseId, true);
            // The list selection follows itemIndex only while the list is visible.
            if (MainActivity.listVisible) {
                exerciseList.i0(itemIndex);
                ExerciseListAdapter adapter = exerciseAdapter;
                adapter.selectedPosition = itemIndex;
                adapter.a.b();
            }
        }

        /**
         * Ends the current item. It either hands over to the next phase or, once every item is
         * done or a finish was requested, shows the completion screen.
         */
        public void finishExercise() {
            setControlsEnabled(false);
            stopTimer();
            currentExerciseId = -1;
            isRepBased = false;
            exerciseImage.setImageDrawable(null);
            exerciseImage.setImageBitmap(null);
            repsLabel.setVisibility(8);
            counterText.setText("");
            progressText.setText("");
            // 4 (INVISIBLE) hides the error text but keeps its layout space, unlike the 8 (GONE)
            // used for the reps label.
            imageErrorText.setVisibility(4);
            exerciseNameText.setText("");
            isBreak = true;
            isExercising = false;
            if (!allItemsDone && !MainActivity.finishRequested) {
                if (MainActivity.listVisible) {
                    exerciseList.i0(itemIndex);
                    ExerciseListAdapter adapter = exerciseAdapter;
                    adapter.selectedPosition = itemIndex;
                    adapter.a.b();
                }
                // Clears any leftover time before the play button is clicked to start the next
                // phase.
                remainingMillis = 0L;
                playButton.performClick();
            } else {
                progressBar.setProgress(100);
                exerciseNameText.setText(getString(com.syrotec.thirtydayfitchallenges.R.string.Workout_Completed_NotifyTotalTime));
                FloatingActionButton button = nextButton;
                if (button != null) {
                    button.setVisibility(8);
                }
                speak(getString(com.syrotec.thirtydayfitchallenges.R.string.Workout_Completed_NotifyTotalTime));
                pauseButton.i();
                controlsLayout.setVisibility(8);
                playButton.i();
                MainActivity.workoutCompleted = true;
                Glide.with(m()).load(com.syrotec.thirtydayfitchallenges.R.drawable.category_trophy_gold)
                        .into(exerciseImage);
                shareButton.p();
                homeButton.p();
                // The completed workout is stored before the result card is shown, so it is saved
                // even if the user never taps the card.
                MainActivity.saveCompletedWorkout(m());
                TextView unitView;
                int unitRes;
                if (MainActivity.usePounds) {
                    weightValueText.setText(String.valueOf(MainActivity.weightPounds));
                    unitView = weightUnitText;
                    unitRes = com.syrotec.thirtydayfitchallenges.R.string.weight_abbreviation_lbs;
                } else {
                    weightValueText.setText(String.valueOf(MainActivity.weightKilograms));
                    unitView = weightUnitText;
                    unitRes = com.syrotec.thirtydayfitchallenges.R.string.weight_abbreviation_kg;
                }
                unitView.setText(getString(unitRes));
                // The lift-on-touch animator is applied only on API 22 and later. Older devices
                // get the card without it.
                if (Build.VERSION.SDK_INT >= 22) {
                    saveCard.setStateListAnimator(AnimatorInflater.loadStateListAnimator(m(),
                            com.syrotec.thirtydayfitchallenges.R.drawable.lift_on_touch));
                }
                saveCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Snackbar snackbar = Snackbar.make(view,
                                com.syrotec.thirtydayfitchallenges.R.string.Workout_Saved_ConfirmToUser, 0);
                        snackbar.setAction("Action", null);
                        snackbar.l();
                        WorkoutFragment.saveWorkoutResult(WorkoutFragment.this);
                        // Dialog type 813 leads to V(), which opens the workout history.
                        WorkoutFragment.openDialog(WorkoutFragment.this, 813);
                    }
                });
                saveCard.setVisibility(0);
                // -1 and the cleared flags leave no item selected, so a new workout starts from
                // the beginning.
                itemIndex = -1;
                MainActivity.workoutRunning = false;
                isBreak = false;
                isExercising = false;
                allItemsDone = false;
                timerPaused = false;
                setControlsEnabled(true);
                // The interstitial is shown only to users who are neither premium nor ad-free and
                // have ads enabled. It is shown at most once per fragment, because
                // interstitialShown is never reset here.
                if (!MainActivity.isPremium && !MainActivity.isAdFree && !MainActivity.hideAds) {
                    InterstitialAd ad = MainActivity.interstitialAd;
                    if (ad != null && !interstitialShown) {
                        ad.show(m());
                        interstitialShown = true;
                    } else {
                        Log.d(MainActivity.TAG, "AdMob: InterstitialAd wasn't ready yet.");
                    }
                }
            }
        }

        /**
         * The trophy holds the title, description, image resource and an unlocked flag, in that
         * order. A locked trophy shows the locked image and a disabled share button. Any
         * exception, including a failed cast, is logged and no dialog appears.
         */
        public void showWorkoutTrophyPopup(Quadruple trophy) {
            try {
                String title = (String) trophy.first;
                String description = (String) trophy.second;
                int imageRes = (Integer) trophy.third;
                if (!(Boolean) trophy.fourth) {
                    imageRes = com.syrotec.thirtydayfitchallenges.R.drawable.trophy_locked;
                }
                Dialog dialog = new Dialog(m());
                // 1 is FEATURE_NO_TITLE. It has to be requested before setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(com.syrotec.thirtydayfitchallenges.R.layout.workout_trophy_popup);
                TextView titleView = (TextView) dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutTrophyPopup_title);
                TextView descriptionView = (TextView) dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutTrophyPopup_description);
                ImageView trophyImage = (ImageView) dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageView_WorkoutTrophyPopup);
                TextView closeView = (TextView) dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutTrophyPopup_close_button);
                TextView shareView = (TextView) dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutTrophyPopup_share_button);
                titleView.setText(title);
                descriptionView.setText(description);
                Glide.with(m()).load(imageRes).into(trophyImage);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                if (!(Boolean) trophy.fourth) {
                    shareView.setEnabled(false);
                    shareView.setAlpha(0.4F);
                } else {
                    shareView.setEnabled(true);
                    shareView.setAlpha(1.0F);
                    // A separate final copy is needed because imageRes is reassigned above, which
                    // stops the listener from capturing it.
                    int trophyRes = imageRes;
                    shareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Copy the trophy image to a file so it can be shared.
                            try {
                                // Copies in 1 KB chunks and overwrites trophy.png on every share.
                                // If the copy fails, sharing still goes ahead with whatever file
                                // is already there.
                                InputStream input = new BufferedInputStream(WorkoutFragment.this.getResources().openRawResource(trophyRes));
                                OutputStream output = new BufferedOutputStream(new FileOutputStream(MainActivity.filesPath
                                        + "/trophy.png"));
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int read = input.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    output.write(buffer, 0, read);
                                }
                                output.flush();
                                input.close();
                                output.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.d(MainActivity.TAG, "Error writing from raw drawable.", e);
                            }
                            FragmentActivity activity = WorkoutFragment.this.m();
                            File file = new File(MainActivity.filesPath + "/trophy.png");
                            Uri uri = FileProvider.a(activity, "com.syrotec.thirtydayfitchallenges.provider").b(file);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.SEND");
                            intent.putExtra("android.intent.extra.TITLE",
                                    WorkoutFragment.this.getString(com.syrotec.thirtydayfitchallenges.R.string.app_name));
                            intent.putExtra("android.intent.extra.TEXT", title);
                            intent.setType("image/*");
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            // 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read
                            // the content URI.
                            intent.addFlags(1);
                            WorkoutFragment.this.startActivity(Intent.createChooser(intent, ""));
                        }
                    });
                }
                dialog.show();
            } catch (Exception e) {
                Log.i(MainActivity.TAG,
                        "Exception in showWorkoutTrophyPopup onClick: " + e.getMessage());
            }
        }

        /**
         * Clears the shared dialogOpen flag only when this fragment's dialog is type 800.
         */
        @Override
        public void R() {
            Q = true;
            if (dialogType == 800) {
                MainActivity.dialogOpen = false;
            }
        }

        /**
         * Acts on dialogType. 802 stops the timer while a workout runs, 803 saves the edited
         * custom challenge, and 813 opens the history. Other types do nothing more.
         */
        @Override
        public void V() {
            Q = true;
            int type = dialogType;
            if (type != 802) {
                if (type != 803) {
                    if (type == 813) {
                        MainActivity.openWorkoutHistory(m());
                    }
                } else {
                    // An empty field counts as 0, which then fails validation.
                    int daysTotal;
                    if (daysTotalInput.getEditText().getText().length() > 0) {
                        daysTotal = InputUtils.getInt(daysTotalInput);
                    } else {
                        daysTotal = 0;
                    }
                    int daysRest;
                    if (daysRestInput.getEditText().getText().length() > 0) {
                        daysRest = InputUtils.getInt(daysRestInput);
                    } else {
                        daysRest = 0;
                    }
                    // Rest days may be at most a quarter of the challenge, which needs at least two days.
                    int invalid = (double) daysRest / daysTotal > 0.25 ? 1 : daysRest < 0 ? 1 : daysTotal < 2 ? 1 : 0;
                    ContentValues values = new ContentValues();
                    int changed;
                    if (invalid == 0) {
                        // The three numeric columns are written only when validation passed. They
                        // are parsed again from the text, not taken from the values checked above.
                        values.put("my_challenge_days_total", Integer.valueOf(daysTotalInput.getEditText().getText().toString()));
                        values.put("my_challenge_days_rest", Integer.valueOf(daysRestInput.getEditText().getText().toString()));
                        values.put("my_challenge_exercises_per_day",
                                Integer.valueOf(exercisesPerDayInput.getEditText().getText().toString()));
                        changed = 1;
                    } else {
                        changed = 0;
                    }
                    // A non-empty trimmed name is saved even when the numbers are rejected. Valid
                    // numbers with a blank name get the default name, and when neither applies the
                    // row is left untouched.
                    if (nameInput.getEditText().getText().toString().trim().length() > 0) {
                        values.put("my_challenge_name", nameInput.getEditText().getText().toString().trim());
                        changed = 1;
                    } else if (changed != 0) {
                        values.put("my_challenge_name",
                                getString(com.syrotec.thirtydayfitchallenges.R.string.MyWorkout_Name_Default));
                    }
                    if (changed != 0) {
                        String[] args = {String.valueOf(MainActivity.myChallengeId)};
                        // Only the row for myChallengeId is updated. The challenges are then
                        // reloaded so the change shows.
                        MainActivity.database.update("my_challenge", values, "my_challenge_id = ?", args);
                        MainActivity.reloadMyChallenges(m());
                    }
                }
            } else if (MainActivity.workoutRunning) {
                stopTimer();
            }
        }
    }
}
