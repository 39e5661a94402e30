package com.syrotec.thirtydayfitchallenges;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m1_2;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import appcompat.ActionBar;
import appcompat.ActionBarDrawerToggle;
import appcompat.AppCompatActivity;
import appupdate.UpdateManager;
import appupdate.UpdateManagerFactory;
import appupdate.UpdateModule;
import billing.BillingClientStateListener;
import billing.BillingResult;
import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.BroadcastManager;
import billing.PurchasesReceiver;
import billing.PurchasesUpdatedListener;
import billing.SkuDetailsQuery;
import billing.SkuDetailsResponseListener;
import billing.SkuDetailsTimeout;
import billing.SkuRequest;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import core.UpdateComponent;
import inject.ComponentProvider;
import logging.BillingLogger;
import tasks.Task;
import tasks.TaskExecutors;
import update.UpdateInfoListener;
import util.Holder;
import app.workout.CancelListener;
import app.workout.ChallengeDatabaseHelper;
import app.workout.Exercise;
import workout.FreeSampleNegativeListener;
import workout.FreeSampleNeutralListener;
import workout.FreeSamplePositiveListener;
import app.workout.InputUtils;
import app.workout.OrientationResetListener;
import app.workout.ProVersionClickListener;
import app.workout.RewardedAdClickListener;
import workout.SevenMinuteNegativeListener;
import workout.SevenMinutePositiveListener;
import workout.TermsAgreeClickListener;
import workout.TermsCloseClickListener;
import workout.WorkoutAlertsNegativeListener;
import workout.WorkoutAlertsPositiveListener;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The activity that hosts every screen of the app. Most state lives in public static fields that
 * other screens read and set, for example selectedItemId and selectedSkuName before clicking one
 * of the hidden trigger views. The view fields are reassigned on every onCreate, so they refer to
 * the newest instance.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public static ImageView progressPaneImage;
    public static ImageView bmiPaneImage;
    public static boolean appOwned;
    public static FirebaseAnalytics analytics;
    public static boolean usePounds;
    public static RelativeLayout adContainer;
    public static View adRemoveBackground;
    public static ImageView adRemoveImage;
    public static AdView adView;
    public static int bmiPounds;
    public static int bmiKilograms;
    public static long bmiDate;
    public static boolean bmiEditing;
    public static String proPrice;
    public static boolean challengesPurchased;
    public static String myChallengesPrice;
    public static TextInputLayout inputLayout;
    public static boolean beachBodyOwned;
    public static int inputValue;
    public static String beachBodyPrice;
    public static int inputLimit;
    public static String hiitPrice;
    public static SQLiteDatabase database;
    public static int challengeId;
    public static String buttBlasterPrice;
    public static int challengeDay;
    public static boolean challengeComplete;
    public static String bodybuilderPrice;
    public static int currentDayNumber;
    public static String legsButtPrice;
    public static Exercise[] exercises;
    public static String coffee00Price;
    public static String bmiDateText;
    public static String coffee01Price;
    public static int activeChallengeIndex;
    public static String coffee02Price;
    public static int activeTab;
    public static String coffee03Price;
    public static int failCount;
    public static String coffee04Price;
    public static boolean workoutActive;
    public static String coffee05Price;
    public static boolean adVisible;
    public static String externalPath;
    public static String removeAdsPrice;
    public static String gender;
    public static boolean acceptedTerms;
    public static String appLocale;
    public static boolean googleFitConnected;
    public static FloatingActionButton doneFab;
    public static GoogleSignInAccount googleAccount;
    public static FloatingActionButton playFab;
    public static NestedScrollView scrollView;
    public static FloatingActionButton bmiFab;
    public static AppBarLayout appBar;
    public static View selectItemTrigger;
    public static ActionBarDrawerToggle drawerToggle;
    public static int selectedItemId;
    public static Toolbar toolbar;
    public static View googleFitTrigger;
    public static ActionBar actionBar;
    public static View ratingTrigger;
    public static NavigationView navigationView;
    public static View purchaseTrigger;
    public static BottomNavigationView bottomNavigation;
    public static String selectedSkuName;
    public static boolean largeScreen;
    public static View gifTaskTrigger;
    public static LinearLayout leftPane;
    public static View rewardedAdTrigger;
    public static ImageView homePaneImage;
    public static Boolean freeSampleActive;
    /**
     * This chained assignment starts both flags as FALSE, so the unboxing in the play button's
     * gate never meets a null before either is set elsewhere.
     */
    public static Boolean rewardActive = MainActivity.freeSampleActive = Boolean.FALSE;
    /**
     * Dropping the first 13 characters ("com.syrotec.") leaves "thirtydayfitchallenges".
     */
    public static final String logTag = "com.syrotec.thirtydayfitchallenges".substring(13);
    /**
     * The subscribe popup is skipped whenever this is true.
     */
    public static boolean hasPrompted = false;
    public static int retryCount = 0;
    public BillingClient billingClient;
    public HashMap<String, SkuDetails> skuDetailsMap;
    public boolean billingSetupFailed;
    public MenuItem rateMenuItem;
    public ProgressBar progressBar;
    public TextView progressBarText;
    public AsyncTask loadTask;

    /**
     * Builds the UI, wires every click handler, starts the update check and the billing
     * connection, then shows at most one start-up dialog. Anything thrown is routed through
     * rethrow$ in the catch at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            Intent intent = getIntent();
            intent.getAction();
            intent.getData();

            PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

            // Large and extra large screens use the left pane instead of the bottom navigation
            if ((this.getResources().getConfiguration().screenLayout & 0xF) != Configuration.SCREENLAYOUT_SIZE_XLARGE
                    && (this.getResources().getConfiguration().screenLayout & 0xF) != Configuration.SCREENLAYOUT_SIZE_LARGE) {
                // Masking screenLayout with 0xF keeps only the size class. Only large and
                // extra-large devices count as large screens; all others keep the bottom
                // navigation.
                largeScreen = false;
            }
            else {
                largeScreen = true;
            }

            // Phones are kept in portrait
            if (!largeScreen && Build.VERSION.SDK_INT < 28) {
                m1_2.a = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // String form of the device locale, such as "en_US". The stored language defaults to
            // this same string, so with no preference saved the comparison below is equal and
            // nothing is overridden.
            String deviceLocale = String.valueOf(this.getBaseContext().getResources().getConfiguration().locale);
            String language = sp.getString("pref_general_language", deviceLocale);
            appLocale = language;
            int sdkInt = Build.VERSION.SDK_INT;
            // Only a stored language that differs from the device locale replaces the default
            // locale and the resources configuration. This runs before setContentView, so the
            // layout inflates with the chosen language.
            if (!deviceLocale.equals(language)) {
                Locale locale = new Locale(language);
                Locale.setDefault(locale);
                Configuration config = new Configuration(this.getBaseContext().getResources().getConfiguration());
                config.setLocale(locale);
                createConfigurationContext(config);
                this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
            }

            String state = Environment.getExternalStorageState();
            File path = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // Falls back to internal storage when the pictures directory is null or external
            // storage is not mounted.
            if ((path == null) || !Environment.MEDIA_MOUNTED.equals(state)) {
                path = getFilesDir();
            }
            externalPath = path.getAbsolutePath();

            analytics = FirebaseAnalytics.getInstance(this);

            setContentView(R.layout.activity_main);
            scrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
            appBar = (AppBarLayout) findViewById(R.id.appBarLayout);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            getDelegate().setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();

            bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
            bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    int itemId = item.getItemId();
                    if (itemId == R.id.action_BottomNavigationView_Home) {
                        showFragment(-1);
                        return true;
                    } else if (itemId == R.id.action_BottomNavigationView_MyChallenge) {
                        showFragment(807);
                        return true;
                    } else if (itemId == R.id.action_BottomNavigationView_Bmi) {
                        showFragment(812);
                        return true;
                    }
                    return false;
                }
            });
            // On large screens the bottom bar is moved down by its own height and the scroll
            // listener is never attached. On phones below API 23 there is no listener at all,
            // since View.OnScrollChangeListener needs API 23.
            if (largeScreen) {
                bottomNavigation.animate().translationY(bottomNavigation.getHeight());
            } else if (sdkInt >= 23) {
                // Hide the bottom navigation while scrolling down on the main screens
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Hiding applies only on the three screens the bottom navigation opens
                        // (-1, 807, 812). Equal scroll positions change nothing.
                        if (activeChallengeIndex == -1 || activeChallengeIndex == 807 || activeChallengeIndex == 812) {
                            if (scrollY > oldScrollY) {
                                bottomNavigation.animate().translationY(bottomNavigation.getHeight());
                            } else if (scrollY < oldScrollY) {
                                bottomNavigation.animate().translationY(0);
                            }
                        }
                    }
                });
            }

            // Left Pane
            leftPane = (LinearLayout) findViewById(R.id.linearLayout_LeftPane);
            homePaneImage = (ImageView) findViewById(R.id.imageView_LeftPane_Home);
            progressPaneImage = (ImageView) findViewById(R.id.imageView_LeftPane_Progress);
            bmiPaneImage = (ImageView) findViewById(R.id.imageView_LeftPane_BMI);
            homePaneImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFragment(-1);
                }
            });
            progressPaneImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFragment(807);
                }
            });
            bmiPaneImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFragment(812);
                }
            });

            UpdateComponent updateComponent;
            // The update component is built at most once per process; the class lock keeps two
            // callers from building it at the same time. The application context is used, with the
            // activity only as a fallback when that is null.
            synchronized (UpdateManagerFactory.class) {
                if (UpdateManagerFactory.component == null) {
                    Context applicationContext;
                    UpdateModule module = (UpdateModule) (new Holder(11).value = new UpdateModule((applicationContext = getApplicationContext())
                            == null ? this : applicationContext, 0));
                    UpdateManagerFactory.component = new UpdateComponent((UpdateModule) module);
                }
                updateComponent = UpdateManagerFactory.component;
            }
            Task updateInfoTask = ((UpdateManager) ((ComponentProvider) updateComponent.managerProvider).get()).getUpdateInfo();
            UpdateInfoListener updateInfoListener = new UpdateInfoListener(this);
            Objects.requireNonNull(updateInfoTask);
            // The listener runs on the main thread and only on success; a failed update check adds
            // nothing here.
            updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateInfoListener);

            // Opened on each onCreate and kept static; every BMI read and write below goes through
            // this handle.
            database = (new ChallengeDatabaseHelper(this)).getWritableDatabase();

            // "?" marks a gender that has not been chosen, and the start-up code below then asks
            // for it instead of showing any prompt.
            gender = sp.getString("pref_general_gender", "?");
            acceptedTerms = sp.getBoolean("userAcceptedTermsAndPrivacy", false);
            googleFitConnected = sp.getBoolean("userAcceptedGoogleFit", false);
            googleAccount = null;

            // Title Bar & Wipe Out Ads
            adContainer = (RelativeLayout) findViewById(R.id.adView_Remove_RelativeLayout);
            adRemoveBackground = findViewById(R.id.adView_Remove_Background);
            adRemoveImage = (ImageView) findViewById(R.id.adView_Remove_Image);
            adView = (AdView) findViewById(R.id.adView);

            // Hidden views that other screens click to trigger actions here
            selectItemTrigger = findViewById(R.id.selectItemHACK);
            googleFitTrigger = findViewById(R.id.promptGoogleFit);
            ratingTrigger = findViewById(R.id.promptRating);
            purchaseTrigger = findViewById(R.id.purchaseSKU);
            selectedSkuName = null;
            gifTaskTrigger = findViewById(R.id.execute_AsyncTask_GetGIFs);
            rewardedAdTrigger = findViewById(R.id.createAndLoadRewardedAd);
            doneFab = (FloatingActionButton) findViewById(R.id.fab_Done);
            playFab = (FloatingActionButton) findViewById(R.id.fab_Play);
            bmiFab = (FloatingActionButton) findViewById(R.id.fab_BMI);
            progressBar = (ProgressBar) findViewById(R.id.progressBar_Main);
            progressBarText = (TextView) findViewById(R.id.progressBar_Main_Text);
            doneFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Snackbar
                    Snackbar snackbar = Snackbar.make(view, R.string.MyWorkout_Saved_ConfirmToUser, Snackbar.LENGTH_LONG);
                    snackbar.setAction("Action", null);
                    snackbar.show();
                    // Dismiss Keyboard
                    InputMethodManager imm =
                            (InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // Back to Option Page
                    onBackPressed();
                }
            });
            playFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (challengeId > 100) {
                        // Dismiss Keyboard
                        InputMethodManager imm =
                                (InputMethodManager) MainActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // When allExercisesAvailable fails, ImageDownloadTask runs instead, and the
                    // subscribe gate is not reached on this click.
                    if (allExercisesAvailable(MainActivity.this, exercises)) {
                        Activity activity = MainActivity.this;
                        Boolean flag = Boolean.FALSE;
                        long promptTime = loadLastPromptTime(activity, flag);
                        Date date = new Date();
                        Calendar now = Calendar.getInstance();
                        now.setTime(date);
                        // A loaded timestamp at or after the current time counts as an active
                        // reward; any earlier time leaves rewardActive FALSE.
                        rewardActive = promptTime >= now.getTimeInMillis() ? Boolean.TRUE : flag;
                        // The subscribe popup appears only when none of ownership, a visible ad, a
                        // free sample, an active reward or an earlier prompt applies. Any one of
                        // them sends the user straight to screen 802 through the trigger view.
                        if (!appOwned && !adVisible && !freeSampleActive && !rewardActive && !hasPrompted) {
                            // Portrait is requested before the popup is shown, and the dismiss
                            // listener receives the activity.
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            Dialog pop = new Dialog(activity);
                            pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            pop.setContentView(R.layout.popup_subscribe);
                            Button watchVideo = (Button) pop.findViewById(R.id.button_prompt_subscribe_ad);
                            Button buyPro = (Button) pop.findViewById(R.id.button_prompt_subscribe_buy);
                            watchVideo.setOnClickListener(new RewardedAdClickListener(pop, activity, 802));
                            buyPro.setOnClickListener(new ProVersionClickListener(pop));
                            pop.setOnCancelListener(new CancelListener());
                            pop.setOnDismissListener(new OrientationResetListener(activity));
                            pop.show();
                        } else {
                            // Navigation goes through the hidden trigger view, the same path other
                            // screens use.
                            selectedItemId = 802;
                            selectItemTrigger.performClick();
                        }
                    } else {
                        // Execute Job
                        loadTask = new ImageDownloadTask().execute(new Exercise[][]{exercises});
                    }
                }
            });
            bmiFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                    View subView = inflater.inflate(R.layout.bmi_weight, null);
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                    alertDialogBuilder.setView(subView);
                    alertDialogBuilder.setIcon(R.drawable.ic_round_content_paste_24_black);
                    final Button dateButton = (Button) subView.findViewById(R.id.button_BMIWeight_Date);
                    final TextInputLayout pounds = (TextInputLayout) subView.findViewById(R.id.textInputLayout_BMIWeight_pounds);
                    final TextInputLayout kilograms = (TextInputLayout) subView.findViewById(R.id.textInputLayout_BMIWeight_kilograms);
                    alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // If either check fails, a toast is shown and nothing is written.
                            if (pounds.getError() == null && kilograms.getError() == null) {
                                // The hidden field is prefilled when the dialog opens, so in
                                // practice this check rejects an emptied visible field.
                                if (pounds.getEditText().getText().length() > 0 && kilograms.getEditText().getText().length() > 0) {
                                    // Continue
                                    bmiPounds = InputUtils.parseIntField(pounds);
                                    bmiKilograms = InputUtils.parseIntField(kilograms);
                                    if (usePounds) {
                                        // Only the visible unit is used: the other is recomputed
                                        // from it and rounded to the nearest whole number.
                                        // Example: 150 lb × 0.45359237 = 68.04, stored as 68 kg.
                                        bmiKilograms = (int)Math.round((double)bmiPounds * 0.45359237);
                                    } else {
                                        // Example: 70 kg × 2.2046226218488 = 154.32, stored as 154
                                        // lb. Rounding makes the round trip lossy, so 68 kg
                                        // converts back to 150 lb rather than to an exact
                                        // original.
                                        bmiPounds = (int)Math.round((double)bmiKilograms * 2.2046226218488);
                                    }

                                    // bmiDate is the entry's key, and its string form is the
                                    // delete argument.
                                    String tag = String.valueOf(bmiDate);
                                    // bmi_datetime acts as the key: any row with this exact
                                    // timestamp is removed before the new one is inserted, so
                                    // saving twice for one bmiDate leaves a single row. Deleting a
                                    // timestamp that has no row does nothing.
                                    database.delete("bmi", "bmi_datetime = ?", new String[]{tag});
                                    ContentValues cv = new ContentValues();
                                    cv.put("bmi_datetime", bmiDate);
                                    cv.put("bmi_pounds", bmiPounds);
                                    cv.put("bmi_kilograms", bmiKilograms);
                                    database.insert("bmi", null, cv);
                                    dialog.dismiss();
                                    showFragment(813);
                                } else {
                                    Toast.makeText(MainActivity.this, R.string.ErrorText_TryAgain, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MainActivity.this, R.string.ErrorText_TryAgain, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    alertDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loadBmiData(MainActivity.this);
                        }
                    });
                    // Delete is offered only when editing an existing entry, since a new entry has
                    // no row to remove.
                    if (bmiEditing) {
                        alertDialogBuilder.setNeutralButton(R.string.generic_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String tag = String.valueOf(bmiDate);
                                database.delete("bmi", "bmi_datetime = ?", new String[]{tag});
                                dialog.dismiss();
                                showFragment(813);
                            }
                        });
                    }
                    final android.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(MainActivity.this);
                    Calendar dateCalendar = Calendar.getInstance();
                    dateCalendar.setTimeInMillis(bmiDate);
                    String buttonMessage = dateFormat.format(dateCalendar.getTime());
                    dateButton.setText(buttonMessage);
                    // The fields are filled before the watchers are attached, so the prefilled
                    // values are not checked until the user edits them.
                    pounds.getEditText().setText(String.valueOf(bmiPounds));
                    kilograms.getEditText().setText(String.valueOf(bmiKilograms));
                    if (usePounds) {
                        pounds.setVisibility(View.VISIBLE);
                        kilograms.setVisibility(View.GONE);
                    } else {
                        pounds.setVisibility(View.GONE);
                        kilograms.setVisibility(View.VISIBLE);
                    }
                    if (bmiEditing) {
                        // While editing, the date cannot change, so saving replaces the existing
                        // row under the same bmiDate rather than writing a new one beside it.
                        dateButton.setEnabled(false);
                    } else {
                        // Calendar
                        dateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(bmiDate);
                                final DatePickerDialog datePickerDialog = new DatePickerDialog(MainActivity.this,
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                            // Current Date Selected
                                            bmiDateText = String.format(Locale.US,"%04d", year) + "-" +
                                                    String.format(Locale.US,"%02d", monthOfYear + 1) + "-" +
                                                    String.format(Locale.US,"%02d", dayOfMonth);
                                            // Picker months are zero-based, hence the +1 above.
                                            // Zero padding makes the text fit this yyyy-MM-dd
                                            // pattern; for example, month index 0 becomes "01". A
                                            // ParseException leaves bmiDate and the button text
                                            // unchanged.
                                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                            try {
                                                Date inputDate = dateFormat.parse(bmiDateText);
                                                Calendar dateCalendar = Calendar.getInstance();
                                                dateCalendar.setTime(inputDate);
                                                // The time of day is pinned to 11:11:11.111 so every
                                                // entry picked for the same calendar day gets the
                                                // same millisecond key. That lets the
                                                // delete-then-insert on save replace that day's
                                                // entry instead of adding a second row; changing
                                                // these values means new entries no longer match
                                                // rows saved under the old time.
                                                dateCalendar.set(Calendar.HOUR_OF_DAY, 11);
                                                dateCalendar.set(Calendar.MINUTE, 11);
                                                dateCalendar.set(Calendar.SECOND, 11);
                                                dateCalendar.set(Calendar.MILLISECOND, 111);
                                                // The key is computed in the default time zone, so
                                                // the same picked day maps to the same bmiDate only
                                                // while that zone is unchanged.
                                                bmiDate = dateCalendar.getTimeInMillis();
                                                DateFormat displayFormat = android.text.format.DateFormat.getDateFormat(MainActivity.this);
                                                Calendar calendar = Calendar.getInstance();
                                                calendar.setTimeInMillis(bmiDate);
                                                String buttonMessage = displayFormat.format(calendar.getTime());
                                                dateButton.setText(buttonMessage);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    },
                                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                            datePickerDialog.show();
                            }
                        });
                    }
                    pounds.setErrorEnabled(true);
                    pounds.getEditText().addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }
                        @Override
                        public void afterTextChanged(Editable editable) {
                            pounds.setError(null);
                            // An empty field gets the minimum-characters error and disables OK. A
                            // value of zero or less gets the greater-than-zero error and also
                            // disables it.
                            int minimumRequired = 1;
                            if (pounds.getEditText().getText().toString().length() < minimumRequired) {
                                pounds.setError(String.format(Locale.US, getString(R.string.ErrorText_MinCharacters), minimumRequired));
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                            } else {
                                int value = InputUtils.parseIntField(pounds);
                                String error = String.format(Locale.US, getString(R.string.ErrorText_MustBeGreaterThan), "0");
                                // The kilograms watcher below follows the same rules for its own
                                // field.
                                if (value > 0) {
                                    // OK is re-enabled only when neither field has an error, since
                                    // this watcher cannot clear the other field's error.
                                    if (pounds.getError() == null && kilograms.getError() == null) {
                                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                                    }
                                } else {
                                    pounds.setError(error);
                                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                                }
                            }
                        }
                    });
                    kilograms.setErrorEnabled(true);
                    kilograms.getEditText().addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }
                        @Override
                        public void afterTextChanged(Editable editable) {
                            kilograms.setError(null);
                            int minimumRequired = 1;
                            if (kilograms.getEditText().getText().toString().length() < minimumRequired) {
                                kilograms.setError(String.format(Locale.US, getString(R.string.ErrorText_MinCharacters), minimumRequired));
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                            } else {
                                int value = InputUtils.parseIntField(kilograms);
                                String errorString = String.format(Locale.US, getString(R.string.ErrorText_MustBeGreaterThan), "0");
                                if (value > 0) {
                                    if (pounds.getError() == null && kilograms.getError() == null) {
                                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                                    }
                                } else {
                                    kilograms.setError(errorString);
                                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                                }
                            }
                        }
                    });
                    // The watchers look up the positive button only on later text changes, which
                    // all happen after this show.
                    alertDialog.show();
                    // Focus the visible weight field once the dialog is shown
                    Handler handler = new Handler();
                    // After 250 ms, once the dialog is on screen, a synthetic down and up touch at
                    // (0,0) focuses the visible field. selectAll then makes the first keystroke
                    // replace the prefilled value.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (usePounds) {
                                final View touchView = pounds.getEditText();
                                touchView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                                touchView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                                pounds.getEditText().selectAll();
                            } else {
                                final View touchView = kilograms.getEditText();
                                touchView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                                touchView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                                kilograms.getEditText().selectAll();
                            }
                        }
                    }, 250);
                }
            });
            // Other screens set selectedItemId and then click this hidden view to switch fragments
            // through this activity.
            selectItemTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFragment(selectedItemId);
                }
            });
            googleFitTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    promptGoogleFit();
                }
            });
            ratingTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    promptRating();
                }
            });
            purchaseTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read into a local once; with no SKU set, the click does nothing.
                    String skuName = selectedSkuName;
                    if (skuName != null) {
                        launchPurchaseFlow(skuName);
                    }
                }
            });
            gifTaskTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Execute Task
                    loadTask = new ImageDownloadTask().execute(new Exercise[][]{exercises});
                }
            });
            rewardedAdTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadRewardedAd(MainActivity.this);
                }
            });

            DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawerLayout.setDrawerListener(drawerToggle = new ActionBarDrawerToggle(
                    this,
                    drawerLayout,
                    toolbar,
                    R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close
            ));
            // Sync the drawer indicator with the drawer's current state
            ActionBarDrawerToggle toggle = drawerToggle;
            // The toggle is synced by hand: the indicator position is 1 when the drawer is open
            // and 0 when closed, and the content description matches what the next tap does.
            toggle.setPosition(toggle.drawerLayout.isDrawerOpen(8388611) ? 1.0F : 0.0F);
            if (toggle.drawerIndicatorEnabled) {
                toggle.setActionBarUpIndicator(toggle.slider, toggle.drawerLayout.isDrawerOpen(8388611)
                        ? toggle.closeDrawerContentDescRes : toggle.openDrawerContentDescRes);
            }
            drawerToggle.toolbarNavigationClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            };
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            rateMenuItem = navigationView.getMenu().findItem(R.id.nav_rate);

            billingSetup: {
                // Owners skip billing entirely: no client is created, billingClient is left null,
                // and the prices are not reset.
                if (!appOwned) {
                    // Google Play In-App Billing API
                    if (sp.getBoolean("toastCoffeeThankyou", false)) {
                        // Thanks, Toast
                        (new Handler()).postDelayed(new Runnable() {
                            // Shown 1.5 s after start; the flag is then cleared with commit so the
                            // toast appears once.
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, R.string.prompt_coffee_thankyou_Toast, Toast.LENGTH_LONG).show();
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
                                editor.putBoolean("toastCoffeeThankyou", false);
                                editor.commit();
                            }
                        }, 1500);
                    }

                    // Reset Prices
                    proPrice = getString(R.string.generic_offline);
                    // Every price starts as the offline text and is replaced only when the SKU
                    // query returns details for that product. A failed or partial query leaves the
                    // others showing offline.
                    myChallengesPrice = getString(R.string.generic_offline);
                    beachBodyPrice = getString(R.string.generic_offline);
                    hiitPrice = getString(R.string.generic_offline);
                    buttBlasterPrice = getString(R.string.generic_offline);
                    bodybuilderPrice = getString(R.string.generic_offline);
                    legsButtPrice = getString(R.string.generic_offline);
                    coffee00Price = getString(R.string.generic_offline);
                    coffee01Price = getString(R.string.generic_offline);
                    coffee02Price = getString(R.string.generic_offline);
                    coffee03Price = getString(R.string.generic_offline);
                    coffee04Price = getString(R.string.generic_offline);
                    coffee05Price = getString(R.string.generic_offline);
                    removeAdsPrice = getString(R.string.generic_offline);

                    // Purchases Updated Listener
                    PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                            // 0 is the OK response: purchases are handled and the UI refreshed
                            // only then. The content is unhidden for every result, so a cancelled
                            // or failed purchase still restores the screen.
                            if (billingResult.responseCode == 0 && purchases != null) {
                                for (Purchase purchase : purchases) {
                                    handlePurchase(MainActivity.this, purchase, true);
                                }
                                // Update IAP UI
                                updateOwnedProducts(MainActivity.this);
                            }
                            setContentHidden(false);
                        }
                    };
                    BillingClientImpl client = new BillingClientImpl(null, true, this, purchasesUpdatedListener);
                    billingClient = client;
                    BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
                        @Override
                        public void onBillingSetupFinished(BillingResult setupResult) {
                            // Any setup result other than 0 only sets billingSetupFailed; no
                            // purchase or price query runs.
                            if (setupResult.responseCode == 0) {
                                MainActivity activity = MainActivity.this;
                                activity.billingSetupFailed = false;

                                // Update Pro Feature Purchase Status from Google
                                BillingClientImpl purchasesClient = (BillingClientImpl) activity.billingClient;
                                Purchase.PurchasesResult purchasesResult;
                                if (!purchasesClient.isReady()) {
                                    purchasesResult = new Purchase.PurchasesResult(BillingResults.SERVICE_DISCONNECTED, null);
                                } else if (TextUtils.isEmpty("inapp")) {
                                    BillingLogger.warn("BillingClient", "Please provide a valid SKU type.");
                                    purchasesResult = new Purchase.PurchasesResult(BillingResults.EMPTY_SKU_TYPE, null);
                                } else {
                                    // The owned-purchases query is limited to 5 s. A timeout or
                                    // cancellation becomes SERVICE_TIMEOUT and any other failure
                                    // INTERNAL_ERROR, so purchasesResult is always assigned; its
                                    // list may still be null, which the checks below handle.
                                    Future future = purchasesClient.e(new com.android.billingclient.api.c_2(purchasesClient, "inapp"), 5000L,
                                            null, purchasesClient.c);
                                    try {
                                        purchasesResult = (Purchase.PurchasesResult) future.get(5000L, TimeUnit.MILLISECONDS);
                                    } catch (TimeoutException | CancellationException e) {
                                        purchasesResult = new Purchase.PurchasesResult(BillingResults.SERVICE_TIMEOUT, null);
                                    } catch (Exception e) {
                                        purchasesResult = new Purchase.PurchasesResult(BillingResults.INTERNAL_ERROR, null);
                                    }
                                }
                                // Purchases already owned are handled with false here, while new
                                // purchases in onPurchasesUpdated pass true.
                                if (purchasesResult != null) {
                                    List<Purchase> ownedPurchases = purchasesResult.a;
                                    if (ownedPurchases != null && ownedPurchases.size() > 0) {
                                        for (Purchase purchase : purchasesResult.a) {
                                            handlePurchase(MainActivity.this, purchase, false);
                                        }
                                    }
                                }

                                // Query product prices
                                ArrayList skuList = new ArrayList<>();
                                skuList.add("pro_00");
                                skuList.add("my_challenges_00");
                                skuList.add("beach_body_00");
                                skuList.add("hiit_00");
                                skuList.add("butt_blaster_00");
                                skuList.add("bodybuilder_chest_arms_00");
                                skuList.add("legs_butt_00");
                                skuList.add("buy_developer_a_coffee_00");
                                skuList.add("buy_developer_a_coffee_01");
                                skuList.add("buy_developer_a_coffee_02");
                                skuList.add("buy_developer_a_coffee_03");
                                skuList.add("buy_developer_a_coffee_04");
                                skuList.add("buy_developer_a_coffee_05");
                                skuList.add("remove_ads_00");
                                ArrayList skuList2 = new ArrayList<>(skuList);
                                BillingClient skuClientBase = MainActivity.this.billingClient;
                                SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
                                    @Override
                                    public void onSkuDetailsResponse(BillingResult billingResult2, List<SkuDetails> skuDetailsList) {
                                        // A non-zero result, including the synchronous fallback
                                        // that passes a null list, skips the map and keeps every
                                        // price as it was; updateOwnedProducts runs either way. On
                                        // success the map is replaced rather than merged, so a SKU
                                        // missing from a later response drops out of it.
                                        if (billingResult2.responseCode == 0) {
                                            skuDetailsMap = new HashMap<>();
                                            for (SkuDetails details : skuDetailsList) {
                                                skuDetailsMap.put(details.getSku(), details);
                                            }
                                            proPrice = (skuDetailsMap.get("pro_00") == null) ?
                                                    proPrice : skuDetailsMap.get("pro_00").getPrice();
                                            myChallengesPrice = (skuDetailsMap.get("my_challenges_00") == null) ?
                                                    myChallengesPrice : skuDetailsMap.get("my_challenges_00").getPrice();
                                            beachBodyPrice = (skuDetailsMap.get("beach_body_00") == null) ?
                                                    beachBodyPrice : skuDetailsMap.get("beach_body_00").getPrice();
                                            hiitPrice = (skuDetailsMap.get("hiit_00") == null) ?
                                                    hiitPrice : skuDetailsMap.get("hiit_00").getPrice();
                                            buttBlasterPrice = (skuDetailsMap.get("butt_blaster_00") == null) ?
                                                    buttBlasterPrice : skuDetailsMap.get("butt_blaster_00").getPrice();
                                            bodybuilderPrice = (skuDetailsMap.get("bodybuilder_chest_arms_00") == null) ?
                                                    bodybuilderPrice : skuDetailsMap.get("bodybuilder_chest_arms_00").getPrice();
                                            legsButtPrice = (skuDetailsMap.get("legs_butt_00") == null) ?
                                                    legsButtPrice : skuDetailsMap.get("legs_butt_00").getPrice();
                                            coffee00Price = (skuDetailsMap.get("buy_developer_a_coffee_00") == null) ?
                                                    coffee00Price : skuDetailsMap.get("buy_developer_a_coffee_00").getPrice();
                                            coffee01Price = (skuDetailsMap.get("buy_developer_a_coffee_01") == null) ?
                                                    coffee01Price : skuDetailsMap.get("buy_developer_a_coffee_01").getPrice();
                                            coffee02Price = (skuDetailsMap.get("buy_developer_a_coffee_02") == null) ?
                                                    coffee02Price : skuDetailsMap.get("buy_developer_a_coffee_02").getPrice();
                                            coffee03Price = (skuDetailsMap.get("buy_developer_a_coffee_03") == null) ?
                                                    coffee03Price : skuDetailsMap.get("buy_developer_a_coffee_03").getPrice();
                                            coffee04Price = (skuDetailsMap.get("buy_developer_a_coffee_04") == null) ?
                                                    coffee04Price : skuDetailsMap.get("buy_developer_a_coffee_04").getPrice();
                                            coffee05Price = (skuDetailsMap.get("buy_developer_a_coffee_05") == null) ?
                                                    coffee05Price : skuDetailsMap.get("buy_developer_a_coffee_05").getPrice();
                                            removeAdsPrice = (skuDetailsMap.get("remove_ads_00") == null) ?
                                                    removeAdsPrice : skuDetailsMap.get("remove_ads_00").getPrice();
                                        }

                                        updateOwnedProducts(MainActivity.this);
                                    }
                                };
                                BillingClientImpl skuClient = (BillingClientImpl) skuClientBase;
                                BillingResult queryResult;
                                if (!skuClient.isReady()) {
                                    queryResult = BillingResults.SERVICE_DISCONNECTED;
                                } else if (TextUtils.isEmpty("inapp")) {
                                    BillingLogger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                                    queryResult = BillingResults.EMPTY_SKU_TYPE;
                                } else {
                                    ArrayList skuRequests = new ArrayList<>();
                                    // Every SKU must be non-empty, or the whole query throws; all
                                    // names in the list above are literals.
                                    for (String sku : (ArrayList<String>) skuList2) {
                                        if (TextUtils.isEmpty(sku)) {
                                            throw new IllegalArgumentException("SKU must be set.");
                                        }
                                        skuRequests.add(new SkuRequest(sku));
                                    }
                                    // A non-null future means the query was scheduled, and its
                                    // answer comes later through the listener or through
                                    // SkuDetailsTimeout after 30 s. So this returns without
                                    // calling the listener itself.
                                    if ((Future) skuClient.e(new SkuDetailsQuery(skuClient, "inapp", skuRequests, skuDetailsResponseListener), 30000L,
                                            new SkuDetailsTimeout(skuDetailsResponseListener), skuClient.b()) != null) {
                                        return;
                                    }
                                    queryResult = skuClient.d();
                                }
                                // Only reached when the client is not ready or the query could not
                                // be scheduled; the listener then gets the failure result and a
                                // null list.
                                skuDetailsResponseListener.onSkuDetailsResponse(queryResult, null);
                            } else {
                                MainActivity.this.billingSetupFailed = true;
                            }
                        }
                    };

                    // Connect
                    BillingResult connectResult;
                    // A ready client reports OK at once; client.a equal to 1 or 3 reports the
                    // results named in the log lines; any other value sets it to 1 and starts a
                    // new connection.
                    if (client.isReady()) {
                        BillingLogger.info("BillingClient", "Service connection is valid. No need to re-initialize.");
                        connectResult = BillingResults.OK;
                    } else if (client.a == 1) {
                        BillingLogger.warn("BillingClient", "Client is already in the process of connecting to billing service.");
                        connectResult = BillingResults.ALREADY_CONNECTING;
                    } else if (client.a == 3) {
                        BillingLogger.warn("BillingClient",
                                "Client was already closed and can't be reused. Please create another instance.");
                        connectResult = BillingResults.SERVICE_DISCONNECTED;
                    } else {
                        client.a = 1;
                        BroadcastManager broadcastManager = client.d;
                        PurchasesReceiver purchasesReceiver = (PurchasesReceiver) broadcastManager.receiver;
                        Context receiverContext = (Context) broadcastManager.context;
                        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        // The registered flag keeps the purchases-updated receiver from being
                        // registered twice when a connection is started again.
                        if (!purchasesReceiver.registered) {
                            receiverContext.registerReceiver((PurchasesReceiver) purchasesReceiver.manager.receiver, filter);
                            purchasesReceiver.registered = true;
                        }
                        BillingLogger.info("BillingClient", "Starting in-app billing setup.");
                        client.g = new BillingServiceConnection(client, billingClientStateListener);
                        Intent bindIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        bindIntent.setPackage("com.android.vending");
                        // Only a binding service from the Play Store package is accepted; any
                        // other resolver, or none at all, ends in BILLING_UNAVAILABLE.
                        List<ResolveInfo> queryIntentServices = client.e.getPackageManager().queryIntentServices(bindIntent, 0);
                        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                            ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                            if (serviceInfo != null) {
                                String packageName = serviceInfo.packageName;
                                String className = serviceInfo.name;
                                String message;
                                if ("com.android.vending".equals(packageName) && className != null) {
                                    ComponentName componentName = new ComponentName(packageName, className);
                                    Intent serviceIntent = new Intent(bindIntent);
                                    serviceIntent.setComponent(componentName);
                                    serviceIntent.putExtra("playBillingLibraryVersion", client.b);
                                    if (client.e.bindService(serviceIntent, client.g, 1)) {
                                        BillingLogger.info("BillingClient", "Service was bonded successfully.");
                                        // On a successful bind the labelled block is left without
                                        // calling the listener here; it was only handed to
                                        // BillingServiceConnection above. Every failure path falls
                                        // through to the reset and reports BILLING_UNAVAILABLE
                                        // synchronously.
                                        break billingSetup;
                                    }
                                    message = "Connection to Billing service is blocked.";
                                } else {
                                    message = "The device doesn't have valid Play Store.";
                                }
                                BillingLogger.warn("BillingClient", message);
                            }
                        }
                        // Putting client.a back to 0 means a later connect attempt starts over
                        // instead of hitting the ALREADY_CONNECTING branch.
                        client.a = 0;
                        BillingLogger.info("BillingClient", "Billing service unavailable on device.");
                        connectResult = BillingResults.BILLING_UNAVAILABLE;
                    }
                    // Reached for the OK, ALREADY_CONNECTING, closed-client and unavailable
                    // results alike; only OK runs the purchase and price queries.
                    billingClientStateListener.onBillingSetupFinished(connectResult);
                }
            }

            // Challenge state is reset before the first fragment is shown, so static values left
            // by an earlier activity instance do not carry over.
            challengeId = 0;
            challengeDay = 0;
            challengeComplete = false;
            currentDayNumber = 0;
            activeChallengeIndex = 0;
            activeTab = 0;
            failCount = 0;
            workoutActive = false;

            // Home is shown only on a fresh start, not when the activity is recreated from saved
            // state.
            if (savedInstanceState == null) {
                showFragment(-1);
            }

            // The stored Google Fit flag counts only if the session check also passes. Otherwise
            // the static flag is cleared for this run, and the stored preference is left as it is.
            if (googleFitConnected && checkGoogleFitSession(false)) {
                requestGoogleFitPermissions();
            } else {
                googleFitConnected = false;
            }

            if (!acceptedTerms) {
                // Terms of Service & Privacy Policy
                Dialog pop = new Dialog(this);
                pop.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pop.setContentView(R.layout.popup_terms_privacy);
                // Not cancelable, so the dialog can only be left through its close or agree
                // buttons.
                pop.setCancelable(false);
                TextView paragraph = (TextView) pop.findViewById(R.id.textView_PopupTermsPrivacy_paragraph);
                TextView closeButton = (TextView) pop.findViewById(R.id.textView_PopupTermsPrivacy_close_button);
                TextView agreeButton = (TextView) pop.findViewById(R.id.textView_PopupTermsPrivacy_agree_button);
                // The paragraph's placeholders take, in order, the privacy link, privacy title,
                // terms link and terms title. LinkMovementMethod makes the links tappable.
                paragraph.setText(Html.fromHtml(String.format(Locale.US,
                        getString(R.string.tspp_paragraph),
                        getString(R.string.tspp_privacy_link),
                        getString(R.string.tspp_privacy_title),
                        getString(R.string.tspp_terms_link),
                        getString(R.string.tspp_terms_title))));
                paragraph.setMovementMethod(LinkMovementMethod.getInstance());
                closeButton.setOnClickListener(new TermsCloseClickListener(this));
                agreeButton.setOnClickListener(new TermsAgreeClickListener(this, pop));
                pop.show();
            } else {
                String userGender = gender;
                // Start-up prompts run only once the terms are accepted and a gender is set; a
                // null or "?" gender asks for it first.
                if (userGender != null && !userGender.equals("?")) {
                    SharedPreferences.Editor editor = sp.edit();
                    // The drawer opens automatically only on the first launch that gets this far.
                    if (!sp.getBoolean("viewedInitialDrawerOpen", false)) {
                        editor.putBoolean("viewedInitialDrawerOpen", true);
                        editor.commit();
                        drawerLayout.openDrawer(8388611);
                    }
                    // Every few launches one of the prompts below is shown
                    if (sp.getInt("prompt_count", 0) <= 5) {
                        // The counter is increased while it is 0 to 5, so six launches raise it to
                        // 6 and the seventh resets it to 0 and shows at most one prompt. That is
                        // one prompt every seventh launch that gets this far.
                        editor.putInt("prompt_count", sp.getInt("prompt_count", 0) + 1);
                        editor.commit();
                    } else {
                        editor.putInt("prompt_count", 0);
                        editor.commit();
                        boolean promptShown;
                        // Prompts are tried in order: free sample, the seven-minute app, then
                        // workout alerts. promptShown stops the chain after the first one shown.
                        // The free sample is offered only while the stored choice is below 2 and
                        // neither the app nor the challenges are owned.
                        if (!appOwned && sp.getInt("getFreeSample_MyChallenges_userSelection", 0) < 2 && !challengesPurchased) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(R.string.prompt_FreeSample_MyWorkouts_Title);
                            builder.setMessage(R.string.prompt_FreeSample_MyWorkouts_Message_YouTube);
                            builder.setNeutralButton(R.string.prompt_FreeSample_MyWorkouts_Button_Neutral,
                                    new FreeSampleNeutralListener(this));
                            builder.setPositiveButton(R.string.prompt_FreeSample_MyWorkouts_Button_Positive_YouTube,
                                    new FreeSamplePositiveListener(this));
                            builder.setNegativeButton(R.string.prompt_FreeSample_MyWorkouts_Button_Negative,
                                    new FreeSampleNegativeListener(this));
                            final AlertDialog dialog = builder.create();
                            dialog.show();
                            TextView message = (TextView) dialog.findViewById(android.R.id.message);
                            // The message view exists only after show, so the text size is set
                            // afterwards.
                            message.setTextSize(16);
                            promptShown = true;
                        } else {
                            promptShown = false;
                        }
                        // Check 7 Minute Home Workout Banner
                        if (!promptShown && sp.getInt("get7MinuteHomeWorkouts_userSelection", 0) != 1
                                && !isPackageInstalled("com.syrotec.sevenminutehomeworkouts", this.getApplicationContext(), false, false)) {
                            // Skipped when the stored choice is 1 or the package is already
                            // installed; the workout alerts prompt below follows the same rule.
                            PreferenceManager.getDefaultSharedPreferences(this).edit();
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setIcon(R.drawable.seven_minute_home_workouts);
                            builder.setTitle(R.string.prompt_smhw_Title);
                            builder.setMessage(R.string.prompt_smhw_Message);
                            builder.setPositiveButton(R.string.prompt_smhw_Button_Positive, new SevenMinutePositiveListener(this));
                            builder.setNegativeButton(R.string.prompt_smhw_Button_Negative, new SevenMinuteNegativeListener(this));
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            TextView message = (TextView) dialog.findViewById(android.R.id.message);
                            message.setTextSize(16);
                            promptShown = true;
                        }
                        // Check Workout Alerts Banner
                        if (!promptShown && sp.getInt("getWorkoutAlerts_userSelection", 0) != 1
                                && !isPackageInstalled("com.syrotec.workoutalerts", this.getApplicationContext(), false, false)) {
                            PreferenceManager.getDefaultSharedPreferences(this).edit();
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setIcon(R.drawable.workout_alerts);
                            builder.setTitle(R.string.prompt_wa_Title);
                            builder.setMessage(R.string.prompt_wa_Message);
                            builder.setPositiveButton(R.string.prompt_wa_Button_Positive, new WorkoutAlertsPositiveListener(this));
                            builder.setNegativeButton(R.string.prompt_wa_Button_Negative, new WorkoutAlertsNegativeListener(this));
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            TextView message = (TextView) dialog.findViewById(android.R.id.message);
                            message.setTextSize(16);
                        }
                    }
                } else {
                    promptGender();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
