package com.syrotec.thirtydayfitchallenges;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.k0_2;
import app.workout.AlarmScheduler;
import app.workout.CoffeeBuyListener;
import app.workout.CoffeeCancelListener;
import app.workout.CoffeeSeekListener;
import app.workout.Exercise;
import app.workout.InputUtils;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Most state here is static, so every instance shares it and other classes read it through the
 * static accessors below. Each static setter returns the value it just stored.
 */
public class MainActivity extends f.j_2 implements NavigationView.OnNavigationItemSelectedListener {
    public static ImageView headerImage;
    public static long[] challengeIds;
    public static ImageView bottomImage;
    public static int[] counters;
    public static Exercise[] exercises;
    public static WorkoutDay[] myChallenges;
    public static WorkoutDay.Exercise[] adapterInfos;
    public static boolean activityVisible;
    public static k0_2[] fragments;
    public static FirebaseAnalytics analytics;
    public static boolean bmiStandardView;
    public static RelativeLayout adContainer;
    public static int bmiFeet;
    public static View adDivider;
    public static int bmiInches;
    public static ImageView adPlaceholderImage;
    public static int bmiCentimeters;
    public static AdView adView;
    public static int bmiPounds;
    public static l4.a_2 interstitialAd;
    public static int bmiKilograms;
    public static f4.a_2 rewardedAd;
    public static long bmiDate;
    public static boolean adsEnabled;
    public static boolean bmiSaved;
    public static String savedName;
    public static TextInputLayout feetLayout;
    public static boolean hasStats;
    public static TextInputLayout inchesLayout;
    public static TextInputLayout centimetersLayout;
    public static boolean autoStart;
    public static int failCount;
    public static int activeTab;
    public static boolean legsButtOwned;
    public static String mediaText;
    public static SQLiteDatabase database;
    public static boolean beachBodyOwned;
    public static int challengeId;
    public static String challengeName;
    public static int previousSave;
    public static boolean chestArmsOwned;
    public static boolean fitPromptShown;
    public static int challengeDay;
    public static boolean removeAdsOwned;
    public static Exercise[] exercises2;
    public static String coffee00Price;
    public static String coffee01Price;
    public static int lastPageId;
    public static String coffee02Price;
    public static int currentDayNumber;
    public static String coffee03Price;
    public static int activeChallengeIndex;
    public static String coffee04Price;
    public static boolean interstitialShown;
    public static String hiitPrice;
    public static boolean purchasesLoaded;
    public static String externalFilesPath;
    public static String buttBlasterPrice;
    public static String accountEmail;
    public static boolean drawerOpen;
    public static String removeAdsPrice;
    public static boolean googleFitConnected;
    public static FloatingActionButton editButton;
    public static GoogleSignInAccount googleAccount;
    public static FloatingActionButton addButton;
    public static NestedScrollView scrollView;
    public static FloatingActionButton bmiFab;
    public static View divider1;
    public static f.c_2 drawerToggle;
    public static int billingAttempts;
    public static View divider2;
    public static View divider3;
    public static NavigationView navigationView;
    public static View divider4;
    public static BottomNavigationView bottomNavigation;
    public static String pendingSku;
    public static boolean darkMode;
    public static View divider5;
    public static View divider6;
    public static ImageView logoImage;
    public static Boolean sharedBooleanFlag;
    /**
     * The chained assignment sets both sharedBooleanFlag and bmiDue to Boolean.FALSE.
     */
    public static Boolean bmiDue = MainActivity.sharedBooleanFlag = Boolean.FALSE;
    public static boolean genderSaved = false;
    public static boolean adShown = false;
    public static boolean dialogShown = false;
    // Package name without its "com.<vendor>." prefix
    public static final String logTag = "com.acmeapps.thirtydayfitchallenges".substring(13);
    public static int pageIndex = 0;
    public BillingClient billingClient;
    public HashMap<String, SkuDetails> skuDetailsMap;
    public boolean billingConnected;
    public MenuItem menuItem;
    public ProgressBar progressBar;
    public TextView statusText;
    public AsyncTask loadTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cast below sits outside the try, so a client of any type other than
        // BillingClientImpl would throw from onDestroy.
        BillingClient client = billingClient;
        if (client != null) {
            // Ends the billing connection
            BillingClientImpl clientImpl = (BillingClientImpl) client;
            // Every step runs inside the try, so a failure is logged instead of escaping
            // onDestroy. The finally sets a to 3 whether or not a step throws.
            try {
                clientImpl.d.f();
                if (clientImpl.g != null) {
                    f2.m_2 connection = clientImpl.g;
                    // These two fields are changed under the lock of connection.a, and that
                    // happens before the unbind.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }

                // Unbinding needs both g and f to be set. Setting g to null afterwards makes a
                // repeated call skip the unbind.
                if (clientImpl.g != null && clientImpl.f != null) {
                    u5.a_2.e("BillingClient", "Unbinding from service.");
                    clientImpl.e.unbindService(clientImpl.g);
                    clientImpl.g = null;
                }

                clientImpl.f = null;
                ExecutorService executor = clientImpl.q;
                // shutdownNow is followed by setting the field to null, so a second pass finds no
                // executor to stop.
                if (executor != null) {
                    executor.shutdownNow();
                    clientImpl.q = null;
                }
            } catch (Exception exception) {
                String message = String.valueOf(exception);
                // 48 is the exact length of the fixed prefix, including its trailing space, so the
                // builder is sized for prefix plus message.
                u5.a_2.f("BillingClient", (new StringBuilder(message.length() + 48)).append("There was an exception while ending connection: ").append(message).toString());
            } finally {
                clientImpl.a = 3;
            }
        }

        // Clear the clipboard if it still holds text from this app.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip is matched by its toString() text. It is overwritten with a single space rather
        // than cleared.
        if (clipboard.getPrimaryClip() != null
                && clipboard.getPrimaryClip()
                .toString().contains(getString(R.string.app_name_nospaces))) {
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), " "));
        }

        // Notifications are off: store a lazy expiration time and schedule the alarm.
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean notificationStatus = sharedPref.getBoolean("pref_notification_OnOff", false);
        if (!notificationStatus) {
            Date currentDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(currentDate);
            // 132 hours is five and a half days from the moment the activity is destroyed.
            cal.add(Calendar.HOUR, 132);
            long newId = cal.getTimeInMillis();
            final SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("pref_notification_OnOff_Lazy_Expiration", newId);
            // commit() writes synchronously, so the value is stored before the alarm is scheduled.
            editor.commit();
            AlarmScheduler.scheduleDailyAlarm(this, 11, 30);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        final int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        if (id == R.id.action_coffee) {
            final LayoutInflater factory = LayoutInflater.from(this);
            View popupView;

            popupView = factory.inflate(R.layout.popup_coffee, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(popupView);
            final AlertDialog alertDialog = builder.create();
            final TextView imageText = popupView
                    .findViewById(R.id.textView_popup_coffee_image);
            final SeekBar seekBar = popupView.findViewById(R.id.seekBar_popup_coffee);
            final TextView alertCancel = popupView.findViewById(R.id.textView_popup_coffee_negative_button);
            final TextView alertOK = popupView.findViewById(R.id.textView_popup_coffee_positive_button);

            // The dialog opens on the 03 tier. The SKU, the image text and the button price all
            // start at that tier and must match. The seek listener gets the image text and the OK
            // button.
            pendingSku = "buy_developer_a_coffee_03";
            imageText.setText(R.string.prompt_coffee03_Button_Buy);
            imageText.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    getResources().getDrawable(R.drawable.coffee_03_small));
            alertOK.setText(getString(R.string.prompt_coffee_Button_Positive)
                    + " " + coffee03Price);

            seekBar.setOnSeekBarChangeListener(new CoffeeSeekListener(this, imageText, alertOK));
            alertCancel.setOnClickListener(new CoffeeCancelListener(this, alertDialog));
            alertOK.setOnClickListener(new CoffeeBuyListener(this, alertDialog));

            alertDialog.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] inPermissions,
                                           int[] countResults) {
        super.onRequestPermissionsResult(requestCode, inPermissions, countResults);

        // 284 is the request code passed by checkActivityRecognition.
        if (requestCode == 284) {
            Map<String, Integer> permissionResults = new HashMap<>();
            // The map is pre-filled with GRANTED, so a result that leaves out ACTIVITY_RECOGNITION
            // counts as granted.
            permissionResults.put(Manifest.permission.ACTIVITY_RECOGNITION, PackageManager.PERMISSION_GRANTED);

            // Fill with actual results from user
            if (countResults.length > 0) {
                for (int i = 0; i < inPermissions.length; i++)
                    permissionResults.put(inPermissions[i], countResults[i]);

                // Check for ACTIVITY_RECOGNITION and request Google Fit
                if (permissionResults.get(Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) {
                    requestGoogleFitPermissions();
                    final String packageName = "com.google.android.apps.fitness";
                    // With open false and redirect true, this only sends the user to the store
                    // when the fitness app is not installed or is disabled.
                    openAppOrStore(packageName, getApplicationContext(), false, true);
                } else {
                    // User denied, see if the permission was denied forever
                    boolean showRationale = false;
                    // Below API 23 showRationale stays false, so a denial always leads to the
                    // settings screen.
                    if (Build.VERSION.SDK_INT >= 23) {
                        showRationale =
                                shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION);
                    }
                    // A rationale is only offered while the system still lets the app ask.
                    // Choosing the positive button runs the permission check again, with its
                    // dialog.
                    if (showRationale) {
                        // Explain why the permission is needed and ask again
                        showPermissionDialog(getString(R.string.permissions_required),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int choice) {
                                        switch (choice) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                checkActivityRecognition(true);
                                                break;
                                        }
                                    }
                                });
                    } else {
                        // Denied forever so display Settings permission panel
                        Toast.makeText(MainActivity.this,
                                R.string.permissions_grant_permissions, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        final Uri packageName = Uri.fromParts("package", "com.acmeapps.thirtydayfitchallenges", null);
                        intent.setData(packageName);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplication());
        // This one-shot flag forces a reload of the challenges and is cleared right after, so the
        // reload happens on one start only.
        if (sharedPref.getBoolean("loadMyChallenge", false)) {
            loadMyChallenges(this);
            final SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("loadMyChallenge", false);
            editor.commit();
        }

        boolean saveNeeded = false;
        // Data is loaded lazily when the static arrays are empty, for example after the process
        // was recreated. A save is scheduled only when something was loaded here.
        if (exercises == null) {
            loadExercises(this);
            saveNeeded = true;
        }
        if (myChallenges == null) {
            loadMyChallenges(this);
            saveNeeded = true;
        }
        if (saveNeeded) {
            genderSaved = true;
            WorkoutFragment.scheduleSave(this);
        }

        if (googleFitConnected && googleAccount != null) {
            boolean googleFitDisconnect =
                    sharedPref.getBoolean("pref_google_fit_disconnect", false);

            // The disconnect is driven by a preference. Only the success listener clears that
            // preference, so a failed attempt is retried on the next onStart.
            if (googleFitDisconnect) {
                // Sign-in options with the step count fitness extension
                g5.b_2.a_2 fitnessBuilder = new g5.b_2.a_2(null);
                DataType stepCountType = DataType.s;
                // The same step-count data type is added twice, with 0 and then 1 as the second
                // argument.
                fitnessBuilder.a(stepCountType, 0);
                fitnessBuilder.a(stepCountType, 1);
                g5.b_2 fitnessOptions = new g5.b_2(fitnessBuilder, null);
                HashSet scopes = new HashSet<>();
                HashMap<Integer, q4.a_2> extensions = new HashMap<>();
                Integer extensionType = 3;
                // The extension map was just created and is empty, so this check never throws
                // here.
                if (extensions.containsKey(extensionType)) {
                    throw new IllegalStateException("Only one extension per type may be added");
                }
                scopes.addAll(fitnessOptions.a());
                extensions.put(extensionType, new q4.a_2(fitnessOptions));
                if (scopes.contains(GoogleSignInOptions.C)) {
                    Scope scope = GoogleSignInOptions.B;
                    if (scopes.contains(scope)) {
                        scopes.remove(scope);
                    }
                }
                final GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), null,
                        false, false, false, null, null, extensions, null);

                c6.i_2<Void> disconnectTask = new p4.b_2(this, options).f();
                c6.f_2 successListener = new c6.f_2() {
                    @Override
                    public void b(Object result) {
                        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity.this.getApplication());
                        googleFitConnected = false;

                        final SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("userAcceptedGoogleFit", false);
                        editor.putBoolean("pref_google_fit_disconnect", false);
                        editor.commit();
                        // googleAccount is set to null only after the preferences are committed. A
                        // later onStart then fails the connected check and goes to the connect
                        // branch.
                        googleAccount = null;

                        Toast.makeText(MainActivity.this,
                                R.string.settings_GoogleFit_Disconnect_ConfirmToUser, Toast.LENGTH_LONG).show();
                    }
                };
                c6.x_2<Void> task = (c6.x_2) disconnectTask;
                Executor mainExecutor = c6.k_2.a;
                task.d(mainExecutor, successListener);
                task.c(mainExecutor, new c6.e_2() {
                    @Override
                    public void f(Exception e) {}
                });
            }
        } else {
            // Google Fit is only offered while the drawer is open and the connect preference is
            // set.
            if (drawerOpen) {
                boolean googleFitConnect =
                        sharedPref.getBoolean("pref_google_fit_connect", false);
                if (googleFitConnect) {
                    promptGoogleFit();
                }
            }
        }

    }

    public static int getPageIndex() {
        return pageIndex;
    }

    public static boolean isAdShown() {
        return adShown;
    }

    public static int setPageIndex(int pageIndex) {
        MainActivity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static boolean setAdShown(boolean adShown) {
        MainActivity.adShown = adShown;
        return adShown;
    }

    public static int setLastPageId(int lastPageId) {
        MainActivity.lastPageId = lastPageId;
        return lastPageId;
    }

    public static boolean isDialogShown() {
        return dialogShown;
    }

    public static int getActiveTab() {
        return activeTab;
    }

    public static boolean setDialogShown(boolean dialogShown) {
        MainActivity.dialogShown = dialogShown;
        return dialogShown;
    }

    public static boolean isBmiStandardView() {
        return bmiStandardView;
    }

    public static View getDivider3() {
        return divider3;
    }

    public static boolean setInterstitialShown(boolean interstitialShown) {
        MainActivity.interstitialShown = interstitialShown;
        return interstitialShown;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static int getBmiFeet() {
        return bmiFeet;
    }

    public static boolean hasStats() {
        return hasStats;
    }

    public static int getBmiInches() {
        return bmiInches;
    }

    public static boolean isAutoStart() {
        return autoStart;
    }

    public static int getBmiCentimeters() {
        return bmiCentimeters;
    }

    public static boolean isLegsButtOwned() {
        return legsButtOwned;
    }

    public static k0_2[] getFragments() {
        return fragments;
    }

    public static boolean isBeachBodyOwned() {
        return beachBodyOwned;
    }

    public static TextInputLayout getFeetLayout() {
        return feetLayout;
    }

    public static boolean isChestArmsOwned() {
        return chestArmsOwned;
    }

    public static TextInputLayout setFeetLayout(TextInputLayout layout) {
        feetLayout = layout;
        return layout;
    }

    public static int getBmiPounds() {
        return bmiPounds;
    }

    public static TextInputLayout getInchesLayout() {
        return inchesLayout;
    }

    public static boolean isRemoveAdsOwned() {
        return removeAdsOwned;
    }

    public static TextInputLayout setInchesLayout(TextInputLayout layout) {
        inchesLayout = layout;
        return layout;
    }

    public static long[] getChallengeIds() {
        return challengeIds;
    }

    public static TextInputLayout getCentimetersLayout() {
        return centimetersLayout;
    }

    public static int[] getCounters() {
        return counters;
    }

    public static TextInputLayout setCentimetersLayout(TextInputLayout layout) {
        centimetersLayout = layout;
        return layout;
    }

    public static WorkoutDay.Exercise[] getAdapterInfos() {
        return adapterInfos;
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    public static WorkoutDay.Exercise[] setAdapterInfos(WorkoutDay.Exercise[] infos) {
        adapterInfos = infos;
        return infos;
    }

    public static void reloadPreferences(Context context) {
        loadPreferences(context);
    }

    public static View getDivider5() {
        return divider5;
    }

    public static BottomNavigationView getBottomNavigation() {
        return bottomNavigation;
    }

    /**
     * A package that is installed but disabled counts as not installed. The return value reports
     * that, whatever was launched.
     */
    public static boolean openAppOrStore(String packageName, Context context, boolean open, boolean redirect) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed = false;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            installed = applicationInfo.enabled;
        } catch (NameNotFoundException ignored) {
        }
        if (installed) {
            if (open) {
                // getLaunchIntentForPackage can return null for a package with no launcher
                // activity.
                context.startActivity(packageManager.getLaunchIntentForPackage(packageName));
            }
        } else if (redirect) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The store app's market: scheme is tried first. When no activity handles it, the same
            // intent, still flagged NEW_TASK, falls back to the web store page.
            try {
                intent.setData(Uri.parse("market://details?id=" + packageName));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                context.startActivity(intent);
            }
        }
        return installed;
    }

    public static String getSavedName() {
        return savedName;
    }

    public static int getChallengeId() {
        return challengeId;
    }

    public static int setChallengeId(int challengeId) {
        MainActivity.challengeId = challengeId;
        return challengeId;
    }

    public static Exercise[] getExercises2() {
        return exercises2;
    }

    public static Exercise[] setExercises2(Exercise[] exercises2) {
        MainActivity.exercises2 = exercises2;
        return exercises2;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static String getAccountEmail() {
        return accountEmail;
    }

    public static FloatingActionButton getAddButton() {
        return addButton;
    }

    /**
     * Returns the stored expiration time of the bypass reward. When none is stored or a reset
     * is requested, it is set to three minutes from now and saved.
     *
     * @param context     Context used to reach the preferences.
     * @param resetNeeded Set true to restart the expiration time.
     * @return            Expiration time of the reward, in milliseconds.
     */
    public static long getBypassRewardExpiration(Context context, Boolean resetNeeded) {
        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(context);
        long expirationDate = sharedPref.getLong("expirationDate_BypassRewardEarner", 0);
        // Short-circuit evaluation means resetNeeded is only unboxed when a time is already
        // stored. A null there would throw.
        if (expirationDate == 0 || resetNeeded) {
            Date date = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.MINUTE, 3);
            expirationDate = cal.getTimeInMillis();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("expirationDate_BypassRewardEarner", expirationDate);
            editor.commit();
        }

        return expirationDate;
    }

    public static String getExternalFilesPath() {
        return externalFilesPath;
    }

    public static int getActiveChallengeIndex() {
        return activeChallengeIndex;
    }

    public static int setActiveChallengeIndex(int activeChallengeIndex) {
        MainActivity.activeChallengeIndex = activeChallengeIndex;
        return activeChallengeIndex;
    }

    public static int getCurrentDayNumber() {
        return currentDayNumber;
    }

    public static int setCurrentDayNumber(int currentDayNumber) {
        MainActivity.currentDayNumber = currentDayNumber;
        return currentDayNumber;
    }

    public static NavigationView getNavigationView() {
        return navigationView;
    }

    public static boolean isDarkMode() {
        return darkMode;
    }

    public static ImageView getLogoImage() {
        return logoImage;
    }

    public static ImageView getHeaderImage() {
        return headerImage;
    }

    public static ImageView getBottomImage() {
        return bottomImage;
    }

    public static FloatingActionButton getEditButton() {
        return editButton;
    }

    public static FloatingActionButton getBmiFab() {
        return bmiFab;
    }

    public static int getChallengeDay() {
        return challengeDay;
    }

    public static int setChallengeDay(int challengeDay) {
        MainActivity.challengeDay = challengeDay;
        return challengeDay;
    }

    public static int getPreviousSave() {
        return previousSave;
    }

    public static int setPreviousSave(int previousSave) {
        MainActivity.previousSave = previousSave;
        return previousSave;
    }

    // Saves the entered height, converting between feet/inches and centimeters.
    public static void saveBmiHeight(Context context) {
        // All three fields must be free of errors and non-empty, even though only one unit system
        // is used as the source.
        if (feetLayout.getError() == null && inchesLayout.getError() == null && centimetersLayout.getError() == null
                && feetLayout.getEditText().getText().length() > 0 && inchesLayout.getEditText().getText().length() > 0
                && centimetersLayout.getEditText().getText().length() > 0) {
            bmiFeet = InputUtils.getIntValue(feetLayout);
            bmiInches = InputUtils.getIntValue(inchesLayout);
            // bmiCentimeters first takes the field value. In standard view it is recalculated from
            // feet and inches below.
            int centimeters = bmiCentimeters = InputUtils.getIntValue(centimetersLayout);
            if (bmiStandardView) {
                // 5 ft 10 in is 70 in, times 2.54 gives 177.8, which rounds to 178 cm.
                bmiCentimeters = (int) Math.round((bmiFeet * 12.0 + bmiInches) * 2.54);
            } else {
                // 0.3937007874 is 1/2.54. 178 cm gives 70.08, which rounds to 70 in, that is 5 ft
                // and 10 in. The rounding also makes the inch count whole.
                double totalInches = (int) Math.round(centimeters * 0.3937007874);
                bmiFeet = (int) (totalInches / 12.0);
                // Rounding after the whole feet are removed gives inches from 0 to 11.
                bmiInches = (int) Math.round(totalInches - bmiFeet * 12.0);
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                    .edit();
            editor.putBoolean("BMI_ViewStandard", bmiStandardView);
            editor.putInt("BMI_feet", bmiFeet);
            editor.putInt("BMI_inches", bmiInches);
            editor.putInt("BMI_centimeters", bmiCentimeters);
            editor.commit();
        } else {
            Toast.makeText(context.getApplicationContext(),
                    R.string.ErrorText_TryAgain, Toast.LENGTH_SHORT).show();
        }
    }

    public static Exercise[] getExercises() {
        return exercises;
    }

    public static int getLastPageId() {
        return lastPageId;
    }

    public static void reloadExercises(Context context) {
        loadExercises(context);
    }

    public static int getBmiKilograms() {
        return bmiKilograms;
    }

    public static WorkoutDay[] getMyChallenges() {
        return myChallenges;
    }

    public static int getFailCount() {
        return failCount;
    }

    public static void reloadMyChallenges(Context context) {
        loadMyChallenges(context);
    }

    /**
     * Returns true when nothing is missing, and always below API Q, where this permission is not
     * requested. It returns false whenever the permission is missing, whether or not the dialog is
     * shown.
     */
    public final boolean checkActivityRecognition(boolean showDialog) {
        final List<String> permissionsToDeny = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && c0.a_2.a(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED)
            permissionsToDeny.add(Manifest.permission.ACTIVITY_RECOGNITION);

        if (!permissionsToDeny.isEmpty()) {
            if (showDialog) {
                showPermissionDialog(getString(R.string.permissions_qualify),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int choice) {
                                switch (choice) {
                                    // Declining only records that the reason was shown. Nothing is
                                    // requested.
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                                        final SharedPreferences.Editor editor = sharedPref.edit();
                                        editor.putBoolean("userViewedPermissionReason_ActivityRecognition", true);
                                        editor.commit();
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // The request code 284 must match the one checked in
                                        // onRequestPermissionsResult.
                                        b0.a_2.d(MainActivity.this,
                                                permissionsToDeny.toArray(new String[permissionsToDeny.size()]),
                                                284);
                                        break;
                                }
                            }
                        });
            }
            return false;
        }
        return true;
    }
}
