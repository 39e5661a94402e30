package com.syrotec.thirtydayfitchallenges;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.database.Cursor;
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
import android.util.Base64;
import android.util.Log;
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.k0_2;
import app.workout.AdContainerClickListener;
import app.workout.AdListenerCallback;
import app.workout.CancelListener;
import app.workout.ChallengeDatabaseHelper;
import app.workout.CursorUtils;
import app.workout.Exercise;
import app.workout.InputUtils;
import app.workout.InterstitialLoadCallback;
import app.workout.OrientationResetListener;
import app.workout.PreferenceWriter;
import app.workout.ProVersionClickListener;
import app.workout.RewardedAdClickListener;
import app.workout.RewardedAdLoadCallback;
import billing.BillingResults;
import billing.BillingServiceConnection;
import billing.BroadcastManager;
import billing.BuyIntentCall;
import billing.ExtraParamsBuyIntentCall;
import billing.FlowParams;
import billing.PurchasesReceiver;
import billing.SkuDetailsQuery;
import billing.SkuDetailsTimeout;
import billing.SkuRequest;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import logging.BillingLog;
import strings.StringAppender;
import text.MessageBuilder;
import update.UpdateInfoListener;

import workout.ConsumeListener;
import workout.FreeSampleNegativeListener;
import workout.FreeSampleNeutralListener;
import workout.FreeSamplePositiveListener;
import workout.SevenMinuteNegativeListener;
import workout.SevenMinutePositiveListener;
import workout.TermsAgreeClickListener;
import workout.TermsCloseClickListener;
import workout.WorkoutAlertsNegativeListener;
import workout.WorkoutAlertsPositiveListener;

import java.io.File;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import android.Manifest;
import android.animation.AnimatorInflater;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import app.attrs.ChallengeColumnUpdater;
import app.workout.AlarmScheduler;
import app.workout.CoffeeBuyListener;
import app.workout.CoffeeSeekListener;
import app.workout.Measurement;
import app.workout.SessionInsertFailureLogger;
import app.workout.SessionInsertLogger;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.helper.DateAsXAxisLabelFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import theme.PreferenceColorResolver;
import trophy.TrophyEntry;

/**
 * Main screen that also holds app-wide state in static fields, so values set here, such as the
 * purchase flags, stay visible to other classes for the life of the process.
 * Main screen that receives navigation item selections and hosts the gender, Google Fit, rating
 * and permission prompts. Its state lives in static fields shared by every instance.
 * Most state here is static, so every instance shares it and other classes read it through the
 * static accessors below. Each static setter returns the value it just stored.
 * Shared state lives in static fields, so the page fragment can read and write it through static
 * accessors without holding the activity. These fields exist once per process and return to Java
 * defaults (0, false, null) after a restart; the page restore in WorkoutFragment depends on that.
 * The view fields are reassigned on every onCreate, so they refer to
 * the newest instance.
 * All app state lives in static fields, so it outlives this activity instance and is shared with
 * any later instance in the same process.
 * Activity that keeps app-wide workout, challenge, settings and ad state in static fields, so the
 * fragments read and write them directly rather than through an instance.
 */
public class MainActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener {

  public static ImageView bottomImage;
  public static long[] challengeIds;
  public static ImageView adRemoveImage;
  public static int[] lastResultDays;
  public static Exercise[] exercises;
  public static WorkoutDay[] myChallenges;
  public static WorkoutDay.Exercise[] challengeExercises;
  public static k0_2[] weightEntries;
  public static FirebaseAnalytics analytics;
  public static RelativeLayout adContainer;
  public static int currentPage;
  public static View adSeparator;
  public static int previousPage;
  public static ImageView logoImage;
  public static int selectedRating;
  public static AdView adView;
  public static int challengeIndex;
  public static RewardedAd rewardedAd;
  public static int viewId;
  public static InterstitialAd interstitialAd;
  public static long bmiDate;
  /**
   * Each *Purchased flag is set only by handlePurchase after a verified PURCHASED state, and it is
   * never cleared in this class.
   */
  public static boolean proPurchased;
  public static boolean bmiDue;
  public static String proPrice;
  public static TextInputLayout feetInput;
  public static boolean myChallengesPurchased;
  public static TextInputLayout weightInputLayout;
  public static String myChallengesPrice;
  public static TextInputLayout inchesInput;
  public static boolean beachBodyPurchased;
  public static int bmiCentimeters;
  public static String beachBodyPrice;
  public static int bmiKilograms;
  public static boolean hiitPurchased;
  public static String hiitPrice;
  public static SQLiteDatabase database;
  public static boolean buttBlasterPurchased;
  public static int bmiPounds;
  public static String buttBlasterPrice;
  public static int bmiInches;
  public static boolean bodybuilderPurchased;
  public static boolean googleFitConnected;
  public static String bodybuilderPrice;
  public static boolean legsButtPurchased;
  public static String legsButtPrice;
  public static String coffee00Price;
  public static String externalFilesPath;
  public static String coffee01Price;
  public static int failCount;
  public static String coffee02Price;
  public static int adRetryCount;
  public static String coffee03Price;
  public static int themeColor;
  public static String coffee04Price;
  public static String coffee05Price;
  public static boolean removeAdsPurchased;
  public static String reminderMessage;
  public static String removeAdsPrice;
  public static String homeTitle;
  public static int activeTab;
  public static boolean ratePending;
  public static String appLocale;
  public static boolean interstitialShown;
  public static FloatingActionButton playButton;
  public static GoogleSignInAccount googleAccount;
  public static FloatingActionButton doneButton;
  public static NestedScrollView scrollView;
  public static FloatingActionButton bmiFab;
  public static AppBarLayout appBar;
  public static View continueButton;
  public static ActionBarDrawerToggle drawerToggle;
  public static int selectedItemId;
  public static Toolbar toolbar;
  public static View selectItemTrigger;
  public static ActionBar actionBar;
  public static View googleFitTrigger;
  public static NavigationView navigationView;
  public static View ratingTrigger;
  public static BottomNavigationView bottomNavigation;
  public static String challengeTitle;
  public static boolean drawerOpen;
  public static LinearLayout bottomBar;
  public static View adRemoveBackground;
  public static ImageView headerImage;
  public static Boolean freeSampleActive = false;
  /**
   * The subscribe popup is skipped whenever this is true.
   */
  public static boolean hasPrompted = false;
  public static boolean workoutStarted = false;
  public static boolean refreshRequested = false;
  public static boolean statsLoaded = false;
  /**
   * The first 13 characters are "com.acmeappz.", so the tag is "thirtydayfitchallenges".
   * Package name without its "com.<vendor>." prefix
   */
  public static final String logTag = "com.acmeappz.thirtydayfitchallenges".substring(13);
  public static boolean largeScreen = false;
  public static int launchCount = 0;
  /**
   * The app's web host (exercise media download, feedback); tests point it at 127.0.0.1.
   */
  public static String webHost = "https://www.app-host.example";
  public static boolean dialogShown2;
  public static boolean usePounds;
  public static int bmiFeet;
  public static TextInputLayout centimetersInput;
  public static TextInputLayout inputLayout;
  public static TextInputLayout emailLayout;
  public static String pendingSku;
  public static String headerText;
  public static String footerText;
  public static boolean initialized = false;
  public static ImageView homePaneImage;
  public static ImageView progressPaneImage;
  public static ImageView bmiPaneImage;
  public static boolean bmiEditing;
  public static int inputValue;
  public static int inputLimit;
  public static boolean challengeComplete;
  public static int currentDayNumber;
  public static String bmiDateText;
  public static String gender;
  public static boolean acceptedTerms;
  public static View purchaseTrigger;
  public static View gifTaskTrigger;
  public static View rewardedAdTrigger;
  /**
   * This chained assignment starts both flags as FALSE, so the unboxing in the play button's
   * gate never meets a null before either is set elsewhere.
   */
  public static Boolean rewardActive = MainActivity.freeSampleActive = Boolean.FALSE;
  public static int retryCount = 0;
  public static boolean activityVisible;
  public static View adDivider;
  public static ImageView adPlaceholderImage;
  public static boolean adsEnabled;
  public static boolean bmiSaved;
  public static String savedName;
  public static String mediaText;
  public static String challengeName;
  public static int pageBeforePrevious;
  public static boolean fitPromptShown;
  public static Exercise[] workoutExercises;
  public static int lastPageId;
  public static boolean purchasesLoaded;
  public static int billingAttempts;
  public static Boolean sharedBooleanFlag;
  public static int pageIndex = 0;
  public static String infoText;
  public static int itemCount;
  public static int itemIndex;
  public static boolean featureEnabled;
  public static ImageView iconView;
  public static ImageView profileImage;
  public static String statusMessage;
  public static boolean firstLaunch;
  public static View headerView;
  public static View contentView;
  public static Boolean isProUser;
  public static boolean restartPending = false;
  public static boolean billingReady = false;
  public static ImageView toolbarImage;
  public static long lastTimestamp;
  public static boolean pendingRefresh;
  public static boolean restoring;
  public static String selectedLanguage;
  public static String appVersion;
  public static int themeIndex;
  public static boolean finishRequested;
  public static int selectedTab;
  public static String pendingMessage;
  public static String versionName;
  public static String languageName;
  public static String countryCode;
  public static String dateFormat;
  public static String timeFormat;
  public static View summaryView;
  public static int requestCode;
  public static View historyView;
  public static View trophyView;
  public static View statsView;
  public static View settingsView;
  public static View aboutView;
  public static boolean adLoaded = false;
  public static boolean workoutCompleted = false;
  public static boolean dialogOpen = false;
  public static int themeTextColor;
  public static boolean firstRun;
  public static boolean promptPending;
  public static String appLabel;
  public static int selectedDay;
  public static String currentTitle;
  public static String subtitleText;
  public static String savedValue;
  public static int selectedIndex;
  public static boolean settingsChanged;
  public static boolean reloadPending;
  public static Boolean storedFlag;
  public static long lastAdShownTime;
  public static boolean assetsLoading;
  public static boolean purchasesRestored;
  public static boolean proUnlocked;
  public static boolean adsRemoved;
  public static int currentMyChallengeId;
  public static boolean saleActive;
  public static boolean currentChallengeActive;
  public static int currentExerciseId;
  public static Boolean connectionChecked;
  public static boolean currentChallengeUnlocked = false;
  public static int currentPosition = 0;
  public static String savedText;
  public BillingClient billingClient;
  public HashMap<String, SkuDetails> skuDetailsMap;
  public boolean billingSetupFailed;
  public MenuItem rateMenuItem;
  public ProgressBar progressBar;
  public TextView statusText;
  public AsyncTask loadTask;

  /**
   * Builds one request and starts loading a rewarded ad; the result goes to a
   * RewardedAdLoadCallback bound to this activity.
   */
  public static void loadRewardedAd(MainActivity activity) {

    String adUnitId =
        activity.getString(R.string.admob_rewardedvideo_ad_unit_id_production);

    RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback(activity);

    // create a new rewarded ad instance
    // load the rewarded ad with a new request
    RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), adLoadCallback);
  }

  /**
   * Grants or consumes a purchase only when its state is PURCHASED and its signature checks out
   * against the embedded key; needsResume only matters for the ad-removal product.
   */
  public static void handlePurchase(MainActivity activity, Purchase purchase, boolean needsResume) {

    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

      // Verify the purchase signature against the app's public key.
      String purchaseData = purchase.getOriginalJson();
      String signature = purchase.getSignature();
      String base64PublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjlhwTs1pSj3Jwe48GdJ16I1U/MjmIeMom/N7INEtZPTFmOGLuR6gC/1cWgFF9iA1nE2sPUC06F4SUGm/sYbOaIGzVRKDBP6nQ6B1cADoB7BMrZiSoIkUDQV9vsHhH/bMgauN9eUoJCv5Ql41peTBcwn/CAnNc+NFJVpM6UcsaoNwSgqZH6MBsOnPO3rxK6BwwTxUBHXajmCrdD1PyNnMDZgSS1XJL/Kl6eD5SKcB+7DgtkIAO1+L9L7mk3W2Qbm+XBEn1OfIWO36gc24DExPYbm6cmN3RzOxYyzabYlfAWI6nATXzH4OrJZlz//fMyw8CEmUUcqzDUULxef6DcfmbwIDAQAB";
      boolean signatureValid = false;

      // If the JSON, key or signature is empty, verification is skipped, signatureValid stays
      // false and nothing is granted.
      if (!TextUtils.isEmpty(purchaseData)
          && !TextUtils.isEmpty(base64PublicKey)
          && !TextUtils.isEmpty(signature)) {

        PublicKey publicKey;
        try {
          byte[] decodedKey = Base64.decode(base64PublicKey, 0);
          publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
          // An unknown RSA algorithm, or a key that cannot be parsed in the catch below, is
          // rethrown and escapes this method rather than being treated as an invalid purchase.
          throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
          Log.e("IABUtil/Security", "Invalid key specification.");
          throw new IllegalArgumentException(e);
        }

        byte[] signatureBytes = null;
        try {
          // A signature that is not valid Base64 leaves signatureBytes null, which counts as a
          // failed check.
          signatureBytes = Base64.decode(signature, 0);
        } catch (IllegalArgumentException e) {
          Log.e("IABUtil/Security", "Base64 decoding failed.");
        }

        if (signatureBytes != null) {
          try {
            // The digest must match the one used to sign; the check runs over the exact bytes of
            // the original JSON, so that string must not be rebuilt or reformatted first.
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // getBytes() uses the platform default charset.
            verifier.update(purchaseData.getBytes());
            if (verifier.verify(signatureBytes)) {
              signatureValid = true;
            } else {
              Log.e("IABUtil/Security", "Signature verification failed.");
            }
          } catch (NoSuchAlgorithmException e) {
            Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
          } catch (InvalidKeyException e) {
            Log.e("IABUtil/Security", "Invalid key specification.");
          } catch (SignatureException e) {
            Log.e("IABUtil/Security", "Signature exception.");
          }
        }
      } else {
        Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
      }

      // The two branches log the same outcome; signatureValid is checked again below to decide
      // whether anything is granted.
      if (signatureValid) {
        Log.d(logTag, "Purchase signature successfully verified.");
      } else {
        Log.d(logTag, "Purchase signature verification FAILED for purchaseData: " + purchaseData);
      }

      if (signatureValid) {

        // Only the first SKU is read, so a purchase listing several products grants only the
        // first. An SKU not listed below matches no case and is ignored.
        String sku = purchase.getSkus().get(0);
        String sku2 = null;
        switch (sku) {
          case "pro_00":
            MainActivity.proPurchased = true;
            // Products that unlock content are acknowledged but not consumed, so they stay owned
            // and cannot be bought again.
            activity.acknowledgePurchase(purchase);
            break;
          case "remove_ads_00":
            MainActivity.removeAdsPurchased = true;
            activity.acknowledgePurchase(purchase);
            // The flag is set before the restart, so the relaunched activity, started with the
            // same intent, is built with ads already marked as removed.
            if (needsResume) {
              Intent intent = activity.getIntent();
              activity.finish();
              activity.startActivity(intent);
            }
            break;
          case "my_challenges_00":
            MainActivity.myChallengesPurchased = true;
            activity.acknowledgePurchase(purchase);
            break;
          case "beach_body_00":
            MainActivity.beachBodyPurchased = true;
            activity.acknowledgePurchase(purchase);
            break;
          case "bodybuilder_chest_arms_00":
            MainActivity.bodybuilderPurchased = true;
            activity.acknowledgePurchase(purchase);
            break;
          case "legs_butt_00":
            MainActivity.legsButtPurchased = true;
            activity.acknowledgePurchase(purchase);
            break;
          case "butt_blaster_00":
            MainActivity.buttBlasterPurchased = true;
            activity.acknowledgePurchase(purchase);
            break;
          case "hiit_00":
            MainActivity.hiitPurchased = true;
            activity.acknowledgePurchase(purchase);
            break;
          // The coffee products are consumables. They grant no flag and are consumed below so they
          // can be bought again.
          case "buy_developer_a_coffee_00":
          case "buy_developer_a_coffee_01":
          case "buy_developer_a_coffee_02":
          case "buy_developer_a_coffee_03":
          case "buy_developer_a_coffee_04":
          case "buy_developer_a_coffee_05":
            // This repeats the outer SKU; the inner switch only picks the heading text and image
            // for the thank-you dialog.
            sku2 = purchase.getSkus().get(0);
            final View popupView =
                LayoutInflater.from(activity).inflate(R.layout.popup_coffee_thankyou, null);

            final android.app.AlertDialog.Builder dialogBuilder =
                new android.app.AlertDialog.Builder(activity);

            dialogBuilder.setView(popupView);
            final android.app.AlertDialog dialog = dialogBuilder.create();

            TextView alertHeading = popupView.findViewById(
                R.id.textView_popup_coffee_thankyou_image);

            TextView positiveButton = popupView.findViewById(
                R.id.textView_popup_coffee_thankyou_positive_button);

            // Every outer coffee case has a matching case here, so the heading and button are
            // always set before the dialog is shown.
            switch (sku2) {

              case "buy_developer_a_coffee_01":
                alertHeading.setText(R.string.prompt_coffee01_Button_Buy);

                alertHeading.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null,
                    activity.getResources().getDrawable(R.drawable.coffee_01_bean));

                positiveButton.setText(activity.getString(R.string.prompt_coffee_thankyou_Button_Positive));

                break;
              case "buy_developer_a_coffee_02":
                alertHeading.setText(R.string.prompt_coffee02_Button_Buy);

                alertHeading.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null,
                    activity.getResources().getDrawable(R.drawable.coffee_02_espresso));

                positiveButton.setText(activity.getString(R.string.prompt_coffee_thankyou_Button_Positive));

                break;
              case "buy_developer_a_coffee_03":

                alertHeading.setText(R.string.prompt_coffee03_Button_Buy);

                alertHeading.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null,
                    activity.getResources().getDrawable(R.drawable.coffee_03_small));

                positiveButton.setText(activity.getString(R.string.prompt_coffee_thankyou_Button_Positive));

                break;
              case "buy_developer_a_coffee_04":
                alertHeading.setText(R.string.prompt_coffee04_Button_Buy);

                alertHeading.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null,
                    activity.getResources().getDrawable(R.drawable.coffee_04_medium));

                positiveButton.setText(activity.getString(R.string.prompt_coffee_thankyou_Button_Positive));

                break;
              case "buy_developer_a_coffee_05":
                alertHeading.setText(R.string.prompt_coffee05_Button_Buy);

                alertHeading.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null,
                    activity.getResources().getDrawable(R.drawable.coffee_05_large));

                positiveButton.setText(activity.getString(R.string.prompt_coffee_thankyou_Button_Positive));

                break;
              case "buy_developer_a_coffee_00":

                alertHeading.setText(R.string.prompt_coffee00_Button_Buy);

                alertHeading.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null,
                    activity.getResources().getDrawable(R.drawable.coffee_00_year));

                positiveButton.setText(activity.getString(R.string.prompt_coffee_thankyou_Button_Positive));
                break;
            }

            // The listener is given the dialog that is created but not yet shown.
            positiveButton.setOnClickListener(new DismissDialogClickListener(activity, dialog));

            // The thank-you dialog appears before the consume call is sent, so it shows even if
            // the consume later fails.
            dialog.show();

            final String token = purchase.getPurchaseToken();

            // build() rejects a missing purchase token
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build();

            final ConsumeListener listener =
                new ConsumeListener(activity, purchase);

            // Consumption runs asynchronously, and its result goes to the ConsumeListener along
            // with the purchase.
            activity.billingClient.consumeAsync(consumeParams, listener);

            break;
        }
      }

      else {
        // Invalid purchase

        Log.d(logTag, "Error : Invalid Purchase");
      }
    }

    else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
      // Here you can confirm to the user that they've started the pending
      // purchase, and to complete it, they should follow instructions that
      // are given to them. You can also choose to remind the user in the
      // future to complete the purchase if you detect that it is still
      // pending.

      Log.d(logTag, "Purchase is Pending. Please complete Transaction");
    }

    // Handle other codes if needed
    else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {

      // PENDING and UNSPECIFIED_STATE purchases are only logged. No flag is set and nothing is
      // acknowledged or consumed, so the same purchase must pass through this method again once
      // its state is PURCHASED to take effect.
      Log.d(logTag, "Purchase Status Unknown");
    }
  }

   /**
    * Persists the current in-memory ownership flags. Ads and the Remove Ads trial are started only
    * when nothing relevant is owned.
    */
   public static void updateOwnedProducts(MainActivity activity) {
      // Save inventory data to preferences.
      PreferenceWriter writer = new PreferenceWriter(activity);
      // Each purchase flag is mirrored to its own preference key. false is written only when the
      // stored value is true, so unchanged preferences are not rewritten.
      if (proPurchased) {
         proPurchased = true;
         writer.put("iapInventory_Pro_Owns", true);
      }
      else if (!proPurchased) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
         if (prefs.getBoolean("iapInventory_Pro_Owns", false)) {
            // Clear the stored ownership flag.
            proPurchased = false;
            writer.put("iapInventory_Pro_Owns", false);
         }
      }
      if (myChallengesPurchased) {
         writer.put("iapInventory_MyChallenges_Owns", true);
      }
      else if (!myChallengesPurchased) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_MyChallenges_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_MyChallenges_Owns", false);
         }
      }
      if (beachBodyPurchased) {
         writer.put("iapInventory_BeachBody_Owns", true);
      }
      else if (!beachBodyPurchased) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_BeachBody_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_BeachBody_Owns", false);
         }
      }
      if (hiitPurchased) {
         writer.put("iapInventory_HIIT_Owns", true);
      }
      else if (!hiitPurchased) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_HIIT_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_HIIT_Owns", false);
         }
      }
      if (buttBlasterPurchased) {
         writer.put("iapInventory_ButtBlaster_Owns", true);
      }
      else if (!buttBlasterPurchased) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_ButtBlaster_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_ButtBlaster_Owns", false);
         }
      }
      if (bodybuilderPurchased) {
         writer.put("iapInventory_BodybuilderChestArms_Owns", true);
      }
      else if (!bodybuilderPurchased) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_BodybuilderChestArms_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_BodybuilderChestArms_Owns", false);
         }
      }
      if (legsButtPurchased) {
         writer.put("iapInventory_LegsButt_Owns", true);
      }
      else if (!legsButtPurchased) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_LegsButt_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_LegsButt_Owns", false);
         }
      }
      if (removeAdsPurchased) {
         writer.put("iapInventory_RemoveAds_Owns", true);
      }
      else if (!removeAdsPurchased) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_RemoveAds_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_RemoveAds_Owns", false);
         }
         else { // Only show the ad if the user doesn't already own the "Remove Ads" product.
            // Ads are only set up when neither Pro nor Remove Ads is owned, either now or in
            // stored preferences. adView and adContainer must already be non-null here.
            if (!proPurchased) {
               // Get IAP trial status.
               SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
               long expires = sharedPreferences.getLong("getFreeSample_RemoveAds_Expiration", 0);
               freeSampleActive = false;
               // A stored 0 means no trial has started yet, so the first call starts a 3-hour
               // trial. For example, at 14:00 the expiration is saved as 17:00 in epoch millis.
               // Later calls keep the trial active while the saved time is still at or after now.
               if (expires == 0) {
                  // Set trial expiration time.
                  Date date = new Date();
                  Calendar calendar = Calendar.getInstance();
                  calendar.setTime(date);
                  calendar.add(Calendar.HOUR, 3);
                  long expirationTime = calendar.getTimeInMillis();
                  SharedPreferences.Editor editor = sharedPreferences.edit();
                  editor.putLong("getFreeSample_RemoveAds_Expiration", expirationTime);
                  editor.commit();
                  freeSampleActive = true;
               }
               else {
                  Date date = new Date();
                  Calendar calendar = Calendar.getInstance();
                  calendar.setTime(date);
                  long currentTime = calendar.getTimeInMillis();
                  if (expires >= currentTime) {
                     freeSampleActive = true;
                  }
               }
               // Only an expired trial reaches this point, so the SDK is initialized and the
               // listeners are attached at most once per call. During the trial no ads are loaded.
               if (!freeSampleActive) {
                  // The trial has expired, Initialize the AdMob Mobile Ads SDK.
                  AdMobInitTask adMobInitTask = activity.new AdMobInitTask();
                  adMobInitTask.execute();
                  adView.setAdListener(new AdListenerCallback(activity));
                  adContainer.setOnClickListener(new AdContainerClickListener(activity));
               }
            }
         }
      }
      // This runs after all inventory keys are written, so the scheduled save sees the updated
      // preferences.
      refreshRequested = true;
      WorkoutFragment.scheduleSave(activity);
   }

   public static void loadBmiData(Context context) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      // appLocale must be set before this call. en_US defaults to pounds and feet, every other
      // locale to kilograms and centimeters, unless the user saved a choice.
      if (appLocale.equals("en_US")) {
         usePounds = prefs.getBoolean("BMI_ViewStandard", true);
      }
      else {
         usePounds = prefs.getBoolean("BMI_ViewStandard", false);
      }
      bmiFeet = prefs.getInt("BMI_feet", 0);
      bmiInches = prefs.getInt("BMI_inches", 0);
      bmiCentimeters = prefs.getInt("BMI_centimeters", 0);
      // These are reset so an empty bmi table leaves weight at 0 rather than a stale value from an
      // earlier load.
      bmiPounds = 0;
      bmiKilograms = 0;
      bmiEditing = false;
      Date date = new Date();
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      // bmiDate is today at 11:11:11.111 local time, so every call on the same day yields the same
      // timestamp.
      calendar.set(Calendar.HOUR_OF_DAY, 11);
      calendar.set(Calendar.MINUTE, 11);
      calendar.set(Calendar.SECOND, 11);
      calendar.set(Calendar.MILLISECOND, 111);
      bmiDate = calendar.getTimeInMillis();
      // Define a projection that specifies which columns from the database you will actually use after this query.
      String[] projection = {
              "_id",
              "bmi_datetime",
              "bmi_pounds",
              "bmi_kilograms"
      };
      // How you want the results sorted in the resulting Cursor.
      String sortOrder = "bmi_datetime DESC";
      Cursor cursor = database.query(
              "bmi",
              projection,
              null,
              null,
              null,
              null,
              sortOrder
      );
      weightEntries = null;
      // Sorted newest first, so row 0 is the latest entry and weightEntries is ordered from newest to
      // oldest.
      weightEntries = new k0_2[cursor.getCount()];
      int row = -1;
      while (cursor.moveToNext()) {
         row = row + 1;
         if (row == 0) {
            // Use pounds and kilograms from the latest BMI entry.
            bmiPounds = cursor.getInt(cursor.getColumnIndexOrThrow("bmi_pounds"));
            bmiKilograms = cursor.getInt(cursor.getColumnIndexOrThrow("bmi_kilograms"));
         }
         weightEntries[row] = new k0_2(10);
         Long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("bmi_datetime"));
         Integer pounds = CursorUtils.getIntColumn(cursor, "bmi_pounds");
         Integer kilograms = CursorUtils.getIntColumn(cursor, "bmi_kilograms");
         weightEntries[row].p = dateTime;
         weightEntries[row].q = pounds;
         weightEntries[row].r = kilograms;
      }
      cursor.close();
   }

   public static void loadExercises(Context context) {
      exercises = null;
      // Fixed capacity of 66 rows. A 67th exercise row throws ArrayIndexOutOfBoundsException, and
      // fewer rows leave trailing null slots that callers such as allExercisesAvailable would
      // dereference.
      exercises = new Exercise[66];
      // Define a projection that specifies which columns from the database you will actually use after this query.
      String[] projection = {
              "_id",
              "exercise_id",
              "exercise_category_id",
              "exercise_count_type_id",
              "exercise_url",
              "exercise_image_1_name",
              "exercise_image_2_name",
              "exercise_animation_name",
              "exercise_fitness_activities",
              "exercise_flip_horizontal"
      };
      // How you want the results sorted in the resulting Cursor.
      String sortOrder = "exercise_category_id ASC, exercise_id ASC";
      // The sort order groups exercises by category, then by id, which fixes their positions in
      // the array.
      Cursor cursor = database.query(
              "exercise",
              projection,
              null,
              null,
              null,
              null,
              sortOrder
      );
      int row = -1;
      while (cursor.moveToNext()) {
         row = row + 1;
         int id = cursor.getInt(cursor.getColumnIndexOrThrow("exercise_id"));
         exercises[row] = new Exercise();
         Integer catId = CursorUtils.getIntColumn(cursor, "exercise_category_id");
         Integer ctId = CursorUtils.getIntColumn(cursor, "exercise_count_type_id");
         // Exercise names come from string resources, e.g. id 7 becomes "db_Exercise_007_Name".
         // Locale.US keeps the digits ASCII. A missing resource makes getIdentifier return 0, and
         // getString then throws.
         String name = context.getString(context.getResources().getIdentifier(String.format(Locale.US, "db_Exercise_%03d_Name", id), "string", "com.syrotec.thirtydayfitchallenges"));
         String url = cursor.getString(cursor.getColumnIndexOrThrow("exercise_url"));
         String image1Name = cursor.getString(cursor.getColumnIndexOrThrow("exercise_image_1_name"));
         String image2Name = cursor.getString(cursor.getColumnIndexOrThrow("exercise_image_2_name"));
         String animationName = cursor.getString(cursor.getColumnIndexOrThrow("exercise_animation_name"));
         String fitnessActivities = cursor.getString(cursor.getColumnIndexOrThrow("exercise_fitness_activities"));
         Integer flipHorizontal = cursor.getInt(cursor.getColumnIndexOrThrow("exercise_flip_horizontal"));
         exercises[row].id = id;
         exercises[row].category = catId;
         exercises[row].countTypeId = ctId;
         exercises[row].name = name;
         exercises[row].url = url;
         exercises[row].imageName = image1Name;
         exercises[row].animationName = animationName;
         exercises[row].flipHorizontal = flipHorizontal;
      }
      cursor.close();
   }

   /**
    * Rebuilds myChallenges in sort order, attaching each challenge's exercise list.
    */
   public static void loadMyChallenges(Context context) {
      // Define a projection that specifies which columns from the database you will actually use after this query.
      String[] projection = {
              "_id",
              "my_challenge_id",
              "my_challenge_status",
              "my_challenge_name",
              "my_challenge_description",
              "my_challenge_days_total",
              "my_challenge_days_rest",
              "my_challenge_level",
              "my_challenge_exercises_per_day",
              "my_challenge_sort_order"
      };
      // How you want the results sorted in the resulting Cursor.
      String sortOrder = "my_challenge_sort_order ASC";
      Cursor cursorMc = database.query(
              "my_challenge",
              projection,
              null,
              null,
              null,
              null,
              sortOrder
      );
      myChallenges = null;
      myChallenges = new WorkoutDay[cursorMc.getCount()];
      int challengeRow = -1;
      while (cursorMc.moveToNext()) {
         challengeRow = challengeRow + 1;
         // Define a projection that specifies which columns from the database you will actually use after this query.
         String[] projection2 = {
                 "_id",
                 "my_challenge_id",
                 "exercise_id",
                 "my_challenge_exercise_list_count_type_id",
                 "my_challenge_exercise_list_count_min",
                 "my_challenge_exercise_list_count_max",
                 "my_challenge_exercise_list_sort_order"
         };
         // Filter results by the challenge id.
         String selection2 = " my_challenge_id = ?";
         // How you want the results sorted in the resulting Cursor.
         String sortOrder2 = "my_challenge_exercise_list_sort_order ASC";
         // What you need to filter the table.
         int myChallengeId = cursorMc.getInt(cursorMc.getColumnIndexOrThrow("my_challenge_id"));
         String[] selectionArgs2 = {String.valueOf(myChallengeId)};
         // The per-challenge exercise list is queried once for each challenge row, ordered by its
         // own sort column.
         Cursor cursorMcel = database.query(
                 "my_challenge_exercise_list",
                 projection2,
                 selection2,
                 selectionArgs2,
                 null,
                 null,
                 sortOrder2
         );
         // challengeExercises is rebuilt for every challenge, so each WorkoutDay receives its own
         // array, but after the loop the static field holds only the last challenge's exercise
         // list. With no challenges it keeps its previous value.
         challengeExercises = null;
         challengeExercises = new WorkoutDay.Exercise[cursorMcel.getCount()];
         int exerciseRow = -1;
         while (cursorMcel.moveToNext()) {
            exerciseRow = exerciseRow + 1;
            int myChallengeId2 = cursorMcel.getInt(cursorMcel.getColumnIndexOrThrow("my_challenge_id"));
            Integer exerciseId = cursorMcel.getInt(cursorMcel.getColumnIndexOrThrow("exercise_id"));
            Integer countTypeId = CursorUtils.getIntColumn(cursorMcel, "my_challenge_exercise_list_count_type_id");
            Integer countMin = CursorUtils.getIntColumn(cursorMcel, "my_challenge_exercise_list_count_min");
            Integer countMax = CursorUtils.getIntColumn(cursorMcel, "my_challenge_exercise_list_count_max");
            Integer exerciseSortOrder = CursorUtils.getIntColumn(cursorMcel, "my_challenge_exercise_list_sort_order");
            challengeExercises[exerciseRow] = new WorkoutDay.Exercise();
            challengeExercises[exerciseRow].id = exerciseId;
            challengeExercises[exerciseRow].countTypeId = countTypeId;
            challengeExercises[exerciseRow].countMin = countMin;
            challengeExercises[exerciseRow].countMax = countMax;
            challengeExercises[exerciseRow].sortOrder = exerciseSortOrder;
         }
         cursorMcel.close();
         int id = cursorMc.getInt(cursorMc.getColumnIndexOrThrow("my_challenge_id"));
         myChallenges[challengeRow] = new WorkoutDay();
         // Ids up to 9 take their name and description from string resources keyed by the same
         // zero-padded id. Higher ids use the text stored in the row.
         if (id <= 9) {
            // Built-in challenge: name and description come from string resources.
            Integer status = CursorUtils.getIntColumn(cursorMc, "my_challenge_status");
            String name = context.getString(context.getResources().getIdentifier(String.format(Locale.US, "db_MyChallenge_%03d_Name", myChallengeId), "string", "com.syrotec.thirtydayfitchallenges"));
            String description = context.getString(context.getResources().getIdentifier(String.format(Locale.US, "db_MyChallenge_%03d_Description", myChallengeId), "string", "com.syrotec.thirtydayfitchallenges"));
            Integer daysTotal = CursorUtils.getIntColumn(cursorMc, "my_challenge_days_total");
            Integer daysRest = CursorUtils.getIntColumn(cursorMc, "my_challenge_days_rest");
            Integer level = CursorUtils.getIntColumn(cursorMc, "my_challenge_level");
            Integer exercisesPerDay = CursorUtils.getIntColumn(cursorMc, "my_challenge_exercises_per_day");
            Integer sortOrderMc = CursorUtils.getIntColumn(cursorMc, "my_challenge_sort_order");
            myChallenges[challengeRow].fill(id, status, name, description, daysTotal, daysRest, level, exercisesPerDay, sortOrderMc, challengeExercises);
         }
         else {
            // Other challenges keep their name and description in the database.
            Integer status = CursorUtils.getIntColumn(cursorMc, "my_challenge_status");
            String name = cursorMc.getString(cursorMc.getColumnIndexOrThrow("my_challenge_name"));
            String description = cursorMc.getString(cursorMc.getColumnIndexOrThrow("my_challenge_description"));
            Integer daysTotal = CursorUtils.getIntColumn(cursorMc, "my_challenge_days_total");
            Integer daysRest = CursorUtils.getIntColumn(cursorMc, "my_challenge_days_rest");
            Integer level = CursorUtils.getIntColumn(cursorMc, "my_challenge_level");
            Integer exercisesPerDay = CursorUtils.getIntColumn(cursorMc, "my_challenge_exercises_per_day");
            Integer sortOrderMc = CursorUtils.getIntColumn(cursorMc, "my_challenge_sort_order");
            myChallenges[challengeRow].fill(id, status, name, description, daysTotal, daysRest, level, exercisesPerDay, sortOrderMc, challengeExercises);
         }
      }
      cursorMc.close();
   }

   /**
    * Every call loads a new interstitial with the production ad unit id and a default request. The
    * result is delivered to InterstitialLoadCallback.
    */
   public static void loadInterstitialAd(MainActivity activity) {
      // Load an interstitial ad.
      AdRequest.Builder builder = new AdRequest.Builder();
      AdRequest request = builder.build();
      InterstitialAd.load(
              activity, activity.getString(R.string.admob_interstitial_ad_unit_id_production),
              request,
              new InterstitialLoadCallback(activity));
   }

   public static boolean allExercisesAvailable(Context context, Exercise[] exercises) {
      // Return true if all exercises have been downloaded or installed with the app.
      boolean result = false;
      if (exercises != null) {
         for (int i = 0; i < exercises.length; i++) {
            // Every url must contain a '.'; without one lastIndexOf returns -1 and substring
            // throws. For example "squat.mp4" is looked up as raw resource "squat".
            String basenameWithoutExtension = exercises[i].url.substring(0, exercises[i].url.lastIndexOf('.'));
            int resourceId = context.getResources().getIdentifier(basenameWithoutExtension, "raw", "com.syrotec.thirtydayfitchallenges");
            if (resourceId == 0) {
               // Raw resource was not found in the APK, look for the downloaded file.
               File file = new File(externalFilesPath + "/" + exercises[i].url);
               if (!file.exists()) {
                  return result;
               }
            }
         }
         result = true;
      }
      return result;
   }

   public final void acknowledgePurchase(Purchase purchase) {
      // A missing "acknowledged" key defaults to true, so only purchases explicitly marked false
      // are acknowledged. A null token throws instead of reaching the client.
      if (!purchase.c.optBoolean("acknowledged", true)) {
         String token = purchase.getPurchaseToken();
         if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
         }
         final AcknowledgePurchaseParams localParams = new AcknowledgePurchaseParams();
         localParams.a = token;
         final BillingClient localBillingClient = billingClient;
         final AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult responseCode) {
               if (responseCode.responseCode == 0) {
                  Log.d(MainActivity.logTag, "Item Purchased");
               }
            }
         };
         BillingClientImpl clienti = (BillingClientImpl) localBillingClient;
         // Each failed precondition reports a fixed result to the listener instead of sending the
         // request. The listener logs only response code 0, so failures are silent.
         if (!clienti.isReady()) {
            listener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED);
         }
         else if (TextUtils.isEmpty(localParams.a)) {
            BillingLog.logWarn("BillingClient", "Please provide a valid purchase token.");
            listener.onAcknowledgePurchaseResponse(BillingResults.i);
         }
         else if (!clienti.k) {
            listener.onAcknowledgePurchaseResponse(BillingResults.b);
         }
         else if (clienti.e(new f2.t_2(clienti, localParams, listener), 30000L, new f2.s_2(listener), clienti.b()) == null) {
            listener.onAcknowledgePurchaseResponse(clienti.d());
         }
      }
   }

   /**
    * Checks whether the account already holds the Google Fit permissions for activity segments,
    * and either records the connection or launches the sign-in flow.
    */
   public final void requestGoogleFitPermissions() {
      FitnessOptions fitnessOptions = FitnessOptions.builder()
              .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
              .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
              .build();
      GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(this, fitnessOptions);
      // On approval the choice is persisted and the signed-in account is re-read. googleAccount
      // can therefore be null if no account was signed in.
      if (GoogleSignIn.hasPermissions(account, fitnessOptions)) {
         // Account has all permissions needed.
         Log.i(logTag, "Connected!!!");
         googleFitConnected = true;
         SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplication());
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putBoolean("userAcceptedGoogleFit", true);
         editor.commit();
         googleAccount = GoogleSignIn.getLastSignedInAccount(this);
      }
      else { // Request authorization.
         // The result comes back through onActivityResult with request code 753, and that handler
         // must check the same value.
         GoogleSignIn.requestPermissions(this, 753, account, fitnessOptions);
      }
   }

    /**
     * This starts a purchase using the details cached in skuDetailsMap. pendingSku is cleared
     * first, so it is null after every return. If no details are cached, or the billing setup
     * failed, the only effect is a short toast.
     */
    public void launchPurchaseFlow(String skuId) {
        pendingSku = null;

        if (billingSetupFailed || skuDetailsMap==null || skuDetailsMap.get(skuId)==null) {
            Toast.makeText(this, R.string.ErrorText_TryAgain, Toast.LENGTH_SHORT).show();
            return;
        }

        // Content is hidden before any billing check, so it is already hidden on every return path
        // past this point.
        setContentFrameHidden(true);

        SkuDetails skuDetails = skuDetailsMap.get(skuId);
        ArrayList<SkuDetails> skuDetailsParamsList = new ArrayList<>();
        skuDetailsParamsList.add(skuDetails);

        // Validate the SKU list.
        if(skuDetailsParamsList.isEmpty()) { throw new IllegalArgumentException("SkuDetails must be provided."); }
        for (int i = 0, size = skuDetailsParamsList.size(); i < size; i++) { final SkuDetails item = skuDetailsParamsList.get(i); if (item == null) { throw new IllegalArgumentException("SKU cannot be null."); } }
        if (skuDetailsParamsList.size() > 1) {
            final SkuDetails first = skuDetailsParamsList.get(0);
            // All SKUs must share one type unless a Play Pass subscription is involved
            final String firstType = first.getType();
            for (int i = 0, size = skuDetailsParamsList.size(); i < size; i++) {
                final SkuDetails other = skuDetailsParamsList.get(i);
                if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !firstType.equals(other.getType())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            // All SKUs must share one package name unless a Play Pass subscription is involved
            final String firstPackage = first.d();
            for (int i = 0, size = skuDetailsParamsList.size(); i < size; i++) {
                final SkuDetails other = skuDetailsParamsList.get(i);
                if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !firstPackage.equals(other.d())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        FlowParams flowParams = new FlowParams();
        // A non-empty package name on the first item is enough to make hasExtraParams true below.
        flowParams.hasPackageName = !skuDetailsParamsList.get(0).d().isEmpty();
        flowParams.accountId = null;
        flowParams.obfuscatedProfileId = null;
        flowParams.oldSkuPurchaseToken = null;
        flowParams.prorationMode = 0;
        flowParams.skuDetailsList = skuDetailsParamsList;
        flowParams.vrPurchaseFlow = false;

        // launch billing flow
        BillingClientImpl billingClient = (BillingClientImpl) this.billingClient;
        Bundle extraParams;
        BillingResult responseCode;
        ArrayList<SkuDetails> skuDetailsList;

        // Block to run in executor
        Callable callable;
        Handler handler;

        if (!billingClient.isReady()) {
            responseCode = BillingResults.SERVICE_DISCONNECTED;
        } else {
            skuDetailsList = new ArrayList<>();
            skuDetailsList.addAll(flowParams.skuDetailsList);
            SkuDetails firstSku = skuDetailsList.get(0);
            String skuType = firstSku.getType();
            if (skuType.equals("subs") && !billingClient.h) {
                BillingLog.logWarn("BillingClient", "Current client doesn't support subscriptions.");
                responseCode = BillingResults.subscriptionsNotSupported;
            } else {
                // This is true as soon as any flow option differs from its neutral value: the VR
                // flag, an account id, a profile id, a non-zero proration mode, or a package name.
                // With the values set above, only a non-empty package name on the first item can
                // make it true.
                boolean hasExtraParams = (!flowParams.vrPurchaseFlow && flowParams.accountId == null && flowParams.obfuscatedProfileId == null && flowParams.prorationMode == 0 && !flowParams.hasPackageName) ? false : true;
                if (hasExtraParams && !billingClient.j) {
                    BillingLog.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.");
                    responseCode = BillingResults.extraParamsNotSupported;
                } else if (skuDetailsList.size() > 1 && !billingClient.o) {
                    BillingLog.logWarn("BillingClient", "Current client doesn't support multi-item purchases.");
                    responseCode = BillingResults.multiItemNotSupported;
                } else {
                    // This builds a comma-separated list of the items for log and error text. For
                    // example, two items give "A, B", where A and B are each item's
                    // String.valueOf.
                    String str = "";
                    for(int i = 0; i < skuDetailsList.size(); i++) {
                        String previous = String.valueOf(str);
                        String valueOf = String.valueOf(skuDetailsList.get(i));
                        str = StringAppender.append(new StringBuilder(previous.length() + valueOf.length()), previous, valueOf);
                        if ( i < skuDetailsList.size() - 1) {
                            str = String.valueOf(str).concat(", ");
                        }
                    }
                    // The capacity is the string length plus the literal text. "Constructing buy
                    // intent for " is 28 chars and ", item type: " is 13, giving 41.
                    BillingLog.info("BillingClient", MessageBuilder.append(new StringBuilder(String.valueOf(str).length() + 41 + skuType.length()), "Constructing buy intent for ", str, ", item type: ", skuType));
                    if (billingClient.j) {
                        boolean supportsPendingPurchases = billingClient.k;
                        boolean enablePendingPurchases = billingClient.p;
                        String libraryVersion = billingClient.b;
                        // Optional keys are only added when their value differs from the default.
                        // Unset options are therefore absent from the bundle rather than present
                        // and empty.
                        extraParams = new Bundle();
                        extraParams.putString("playBillingLibraryVersion", libraryVersion);
                        int prorationMode = flowParams.prorationMode;
                        if (prorationMode != 0) {
                            extraParams.putInt("prorationMode", prorationMode);
                        }
                        if (!TextUtils.isEmpty(flowParams.accountId)) {
                            extraParams.putString("accountId", flowParams.accountId);
                        }
                        if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                            extraParams.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId);
                        }
                        if (flowParams.vrPurchaseFlow) {
                            extraParams.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                        }
                        if (!TextUtils.isEmpty(flowParams.oldSkuPurchaseToken)) {
                            extraParams.putString("oldSkuPurchaseToken", flowParams.oldSkuPurchaseToken);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extraParams.putString("oldSkuPurchaseId", null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extraParams.putString("paymentsPurchaseParams", null);
                        }
                        // This key is added only when both k and p are true.
                        if (supportsPendingPurchases && enablePendingPurchases) {
                            extraParams.putBoolean("enablePendingPurchases", true);
                        }
                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                        ArrayList<String> offerTokens = new ArrayList<>();
                        ArrayList<String> offerIdsList = new ArrayList<>();
                        ArrayList<Integer> offerTypeList = new ArrayList<>();
                        ArrayList<String> serializedDocids = new ArrayList<>();
                        boolean containsOfferTokens = false;
                        boolean containsOfferIdsList = false;
                        boolean containsOfferTypeList = false;
                        boolean containsDocids = false;
                        // The four offer lists stay index-aligned with skuDetailsList. Every item
                        // adds one entry to each, using an empty string or 0 when the value is
                        // absent, so position i always belongs to item i. Each list is sent only
                        // if at least one entry is non-empty or non-zero. skuDetailsTokens is
                        // different: it keeps only non-empty tokens, so it is not aligned.
                        for (int i = 0, size = skuDetailsList.size(); i < size; i++) {
                            SkuDetails skuDetails2 = skuDetailsList.get(i);
                            if (!skuDetails2.b.optString("skuDetailsToken").isEmpty()) {
                                skuDetailsTokens.add(skuDetails2.b.optString("skuDetailsToken"));
                            }
                            String offerIdToken = "";
                            // offer_id_token is read from the raw JSON string, not from b. A
                            // parse failure leaves it empty, so that item counts as having no
                            // offer token.
                            try {
                                offerIdToken = new JSONObject(skuDetails2.getOriginalJson()).optString("offer_id_token");
                            } catch (JSONException e) {
                            }
                            String offerId = skuDetails2.b.optString("offer_id");
                            int offerType = skuDetails2.b.optInt("offer_type");
                            String serializedDocid = skuDetails2.b.optString("serializedDocid");
                            offerTokens.add(offerIdToken);
                            if (!TextUtils.isEmpty(offerIdToken)) {
                                containsOfferTokens = true;
                            }
                            offerIdsList.add(offerId);
                            if (!TextUtils.isEmpty(offerId)) {
                                containsOfferIdsList = true;
                            }
                            offerTypeList.add(offerType);
                            if (offerType != 0) {
                                containsOfferTypeList = true;
                            }
                            if (!TextUtils.isEmpty(serializedDocid)) {
                                containsDocids = true;
                            }
                            serializedDocids.add(serializedDocid);
                        }
                        if (!skuDetailsTokens.isEmpty()) {
                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                        }
                        // If any item carries an offer token and m is false,
                        // offerTokensNotSupported is reported through c. The method then returns
                        // without starting the flow.
                        if (containsOfferTokens) {
                            if (!billingClient.m) {
                                billingClient.c(BillingResults.offerTokensNotSupported);
                                return;
                            }
                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                        }

                        if (containsOfferIdsList) {
                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIdsList);
                        }
                        if (containsOfferTypeList) {
                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypeList);
                        }
                        if (containsDocids) {
                            extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                        }

                        // The package name of the first item also decides whether API version 15
                        // can be chosen below.
                        boolean hasSkuPackageName = false;
                        if (!TextUtils.isEmpty(firstSku.d())) {
                            extraParams.putString("skuPackageName", firstSku.d());
                            hasSkuPackageName = true;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            extraParams.putString("accountName", null);
                        }
                        // The first item travels as firstSku in the call itself. The remaining
                        // items are listed here in order, with each id and its type at the same
                        // position.
                        if (skuDetailsList.size() > 1) {
                            ArrayList<String> additionalSkuIds = new ArrayList<>(skuDetailsList.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                            // Loop over the rest of the items starting from 1.
                            for (int i = 1; i < skuDetailsList.size(); i++) {
                                additionalSkuIds.add(skuDetailsList.get(i).getSku());
                                additionalSkuTypes.add(skuDetailsList.get(i).getType());
                            }
                            extraParams.putStringArrayList("additionalSkus", additionalSkuIds);
                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                        }
                        // The proxy package comes from the launching intent's extra. If that
                        // package cannot be found, "package not found" is sent as its version
                        // instead of aborting.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = getIntent().getStringExtra("PROXY_PACKAGE");
                            extraParams.putString("proxyPackage", proxyPackage);
                            try {
                                extraParams.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                extraParams.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // Billing API version used for the buy intent request
                        int apiVersion;
                        // The first matching rule wins. 15 needs n together with a package name on
                        // the first item, then 9 when k is set, then 7 for a VR flow, and 6
                        // otherwise.
                        if (billingClient.n && hasSkuPackageName) {
                            apiVersion = 15;
                        } else if (billingClient.k) {
                            apiVersion = 9;
                        } else if (flowParams.vrPurchaseFlow) {
                            apiVersion = 7;
                        } else {
                            apiVersion = 6;
                        }
                        callable = new ExtraParamsBuyIntentCall(billingClient, apiVersion, firstSku, skuType, flowParams, extraParams);
                        handler = billingClient.c;
                    } else {
                        callable = new BuyIntentCall(billingClient, firstSku, skuType);
                        handler = billingClient.c;
                    }
                    // The call is scheduled with a 5000 ms limit and waited on for the same 5000
                    // ms. A timeout or cancellation is reported as serviceTimeout, and any other
                    // failure as serviceDisconnected. Both are reported through c before
                    // returning, so the final c call below is not reached.
                    Future future = billingClient.e(callable, 5000L, null, handler);
                    try {
                        Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int resultCode = BillingLog.getResponseCode(bundle, "BillingClient");
                        BillingLog.getDebugMessage(bundle, "BillingClient");
                        // A non-zero code is reported through c as a BillingResult carrying that code.
                        // Only code 0 goes on to start the billing activity.
                        if (resultCode != 0) {
                            // 52 is the 41-char message prefix plus 11 chars, enough for any int
                            // code, such as "-2147483648".
                            StringBuilder sb = new StringBuilder(52);
                            sb.append("Unable to buy item, Error response code: ");
                            sb.append(resultCode);
                            BillingLog.logWarn("BillingClient", sb.toString());
                            BillingResult result = new BillingResult();
                            result.responseCode = resultCode;
                            billingClient.c(result);
                            return;
                        }
                        // The PendingIntent from the response bundle is passed on under the same
                        // key to ProxyBillingActivity.
                        Intent intent = new Intent(this, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                        startActivity(intent);
                    } catch (TimeoutException | CancellationException e) {
                        // 68 is the 50-char text before the sku list plus the 18 chars of "; try
                        // to reconnect".
                        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 68);
                        sb.append("Time out while launching billing flow: ; for sku: ");
                        sb.append(str);
                        sb.append("; try to reconnect");
                        BillingLog.logWarn("BillingClient", sb.toString());
                        billingClient.c(BillingResults.SERVICE_TIMEOUT);
                        return;
                    } catch (Exception e) {
                        // This is one more than the timeout case, because "Exception" has one more
                        // character than "Time out".
                        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 69);
                        sb.append("Exception while launching billing flow: ; for sku: ");
                        sb.append(str);
                        sb.append("; try to reconnect");
                        BillingLog.logWarn("BillingClient", sb.toString());
                        billingClient.c(BillingResults.SERVICE_DISCONNECTED);
                        return;
                    }
                    BillingResult okResult = BillingResults.OK;
                    return;
                }
            }
        }

        // Each early refusal chosen above ends here and is reported through c. Paths that launched
        // the flow or already reported a result have returned before this point.
        billingClient.c(responseCode);
    }

    /**
     * A new WorkoutFragment is built on every call, with the number in its arguments under
     * "main_fragment_number".
     */
    public final void showFragment(int fragmentNumber) {

        // No fragment transaction is begun once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        Bundle bundle = new Bundle();
        WorkoutFragment fragment = new WorkoutFragment();
        bundle.putInt("main_fragment_number", fragmentNumber);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // While the drawer is open, back only closes it, and no screen navigation happens.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The cases match the same numbers passed to showFragment. Most screens fall back to
            // -1.
            switch (currentPage) {
                case -1:
                    // On -1 with a load still referenced, back cancels the load and shows -1 again
                    // instead of leaving the activity.
                    if (loadTask != null) {
                        cancelLoading();
                        showFragment(-1);
                    } else {
                        super.onBackPressed();
                    }
                    break;
                case 800:
                    cancelLoading();
                    showFragment(-1);
                    break;
                case 801:
                    cancelLoading();
                    // From 801, back returns to previousPage when it is 800, 804 or 805. It goes
                    // to -1 when previousPage is 801, and leaves the activity otherwise.
                    if (previousPage == 800 || previousPage == 804 || previousPage == 805 ) {

                        showFragment(previousPage);

                    } else if (previousPage == 801) {
                        showFragment(-1);
                    } else {
                        super.onBackPressed();
                    }
                    break;
                case 802:
                    // On 802 the quit dialog appears only when workoutStarted is true. Otherwise back
                    // does nothing here.
                    if (workoutStarted) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setIcon(R.drawable.ic_round_warning_24_black);
                        builder.setTitle(getString(R.string.Workout_Quit_Title));
                        builder.setMessage(getString(R.string.Workout_Quit_Message));
                        builder.setPositiveButton(getString(R.string.Workout_Quit_Button), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                MainActivity.this.showFragment(-1);
                            }
                        });
                        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // The message view is looked up after show(), since an AlertDialog builds
                        // its content views only when shown.
                        TextView textView = dialog.findViewById(android.R.id.message);
                        textView.setTextSize(14);
                    }
                    break;
                case 803:
                case 807:
                case 812:
                    showFragment(-1);
                    break;
                case 804:
                case 805:
                    showFragment(803);
                    break;
                case 813:
                    // The typed height is saved and the BMI data reloaded before the check below
                    // reads them.
                    saveBmiHeight(this);
                    loadBmiData(this);
                    // Without saved BMI data there is nothing to go back to
                    if (weightEntries.length == 0 || bmiFeet == 0 || bmiCentimeters == 0 || bmiPounds == 0 || bmiKilograms == 0) {
                        showFragment(-1);
                    } else {
                        showFragment(812);
                    }
                    break;
                default:
                    super.onBackPressed();
                    break;
            }
        }
    }

    /**
     * Builds the UI, wires every click handler, starts the update check and the billing
     * connection, then shows at most one start-up dialog. Anything thrown is routed through
     * rethrow in the catch at the end.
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
            if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE
                    && (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE) {
                // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size class. Only large and
                // extra-large devices count as large screens; all others keep the bottom
                // navigation.
                largeScreen = false;
            }
            else {
                largeScreen = true;
            }

            // Phones are kept in portrait
            if (!largeScreen && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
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
                // A stored value such as "en_US" holds the language and the country.
                Locale locale = language.contains("_") ? new Locale(language.split("_")[0], language.split("_")[1]) : new Locale(language);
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
            externalFilesPath = path.getAbsolutePath();

            analytics = FirebaseAnalytics.getInstance(this);

            setContentView(R.layout.activity_main);
            scrollView = findViewById(R.id.nestedScrollView);
            appBar = findViewById(R.id.appBarLayout);
            toolbar = findViewById(R.id.toolbar);
            getDelegate().setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();

            bottomNavigation = findViewById(R.id.bottom_navigation_view);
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
            // On large screens the bottom bar is hidden and the scroll listener is never
            // attached. On phones below API 23 there is no listener at all,
            // since View.OnScrollChangeListener needs API 23.
            if (largeScreen) {
                bottomNavigation.setVisibility(View.GONE);
            } else if (sdkInt >= Build.VERSION_CODES.M) {
                // Hide the bottom navigation while scrolling down on the main screens
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Hiding applies only on the three screens the bottom navigation opens
                        // (-1, 807, 812). Equal scroll positions change nothing.
                        if (currentPage == -1 || currentPage == 807 || currentPage == 812) {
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
            bottomBar = findViewById(R.id.linearLayout_LeftPane);
            homePaneImage = findViewById(R.id.imageView_LeftPane_Home);
            progressPaneImage = findViewById(R.id.imageView_LeftPane_Progress);
            bmiPaneImage = findViewById(R.id.imageView_LeftPane_BMI);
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

            Task<AppUpdateInfo> updateInfoTask = AppUpdateManagerFactory.create(this).getAppUpdateInfo();
            UpdateInfoListener updateInfoListener = new UpdateInfoListener(this);
            Objects.requireNonNull(updateInfoTask);
            // The listener runs on the main thread and only on success; a failed update check adds
            // nothing here.
            updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateInfoListener);

            // Opened on each onCreate and kept static; every BMI read and write below goes through
            // this handle. The handle of an earlier creation is closed first.
            if (database != null) database.close();
            database = (new ChallengeDatabaseHelper(this)).getWritableDatabase();

            // "?" marks a gender that has not been chosen, and the start-up code below then asks
            // for it instead of showing any prompt.
            gender = sp.getString("pref_general_gender", "?");
            acceptedTerms = sp.getBoolean("userAcceptedTermsAndPrivacy", false);
            googleFitConnected = sp.getBoolean("userAcceptedGoogleFit", false);
            googleAccount = null;

            // Title Bar & Wipe Out Ads
            adContainer = findViewById(R.id.adView_Remove_RelativeLayout);
            adRemoveBackground = findViewById(R.id.adView_Remove_Background);
            adRemoveImage = findViewById(R.id.adView_Remove_Image);
            adView = findViewById(R.id.adView);

            // Hidden views that other screens click to trigger actions here
            selectItemTrigger = findViewById(R.id.selectItemHACK);
            googleFitTrigger = findViewById(R.id.promptGoogleFit);
            ratingTrigger = findViewById(R.id.promptRating);
            purchaseTrigger = findViewById(R.id.purchaseSKU);
            pendingSku = null;
            gifTaskTrigger = findViewById(R.id.execute_AsyncTask_GetGIFs);
            rewardedAdTrigger = findViewById(R.id.createAndLoadRewardedAd);
            doneButton = findViewById(R.id.fab_Done);
            playButton = findViewById(R.id.fab_Play);
            bmiFab = findViewById(R.id.fab_BMI);
            progressBar = findViewById(R.id.progressBar_Main);
            statusText = findViewById(R.id.progressBar_Main_Text);
            doneButton.setOnClickListener(new View.OnClickListener() {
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
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (currentMyChallengeId > 100) {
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
                        long promptTime = getBypassRewardExpiration(activity, flag);
                        Date date = new Date();
                        Calendar now = Calendar.getInstance();
                        now.setTime(date);
                        // A loaded timestamp at or after the current time counts as an active
                        // reward; any earlier time leaves rewardActive FALSE.
                        rewardActive = promptTime >= now.getTimeInMillis() ? Boolean.TRUE : flag;
                        // The subscribe popup appears only when none of Pro, Remove Ads, a free
                        // sample, an active reward or an earlier prompt applies. Any one of
                        // them sends the user straight to screen 802 through the trigger view.
                        if (!proPurchased && !removeAdsPurchased && !freeSampleActive && !rewardActive && !hasPrompted) {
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
                    final Button dateButton = subView.findViewById(R.id.button_BMIWeight_Date);
                    final TextInputLayout pounds = subView.findViewById(R.id.textInputLayout_BMIWeight_pounds);
                    final TextInputLayout kilograms = subView.findViewById(R.id.textInputLayout_BMIWeight_kilograms);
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
                                        bmiKilograms = (int)Math.round(bmiPounds * 0.45359237);
                                    } else {
                                        // Example: 70 kg × 2.2046226218488 = 154.32, stored as 154
                                        // lb. Rounding makes the round trip lossy, so 68 kg
                                        // converts back to 150 lb rather than to an exact
                                        // original.
                                        bmiPounds = (int)Math.round(bmiKilograms * 2.2046226218488);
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
                    String skuName = pendingSku;
                    if (skuName != null) {
                        launchPurchaseFlow(skuName);
                    }
                }
            });
            gifTaskTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Execute Task
                    loadTask = new ImageDownloadTask().execute(new Exercise[][]{workoutExercises});
                }
            });
            rewardedAdTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadRewardedAd(MainActivity.this);
                }
            });

            DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
            drawerLayout.setDrawerListener(drawerToggle = new ActionBarDrawerToggle(
                    this,
                    drawerLayout,
                    toolbar,
                    R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close
            ));
            // Sync the drawer indicator with the drawer's current state
            drawerToggle.syncState();
            drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            rateMenuItem = navigationView.getMenu().findItem(R.id.nav_rate);

            billingSetup: {
                // Owners skip billing entirely: no client is created, billingClient is left null,
                // and the prices are not reset.
                if (!proPurchased) {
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
                            setContentFrameHidden(false);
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
                                    BillingLog.logWarn("BillingClient", "Please provide a valid SKU type.");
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
                                    List<Purchase> ownedPurchases = purchasesResult.getPurchasesList();
                                    if (ownedPurchases != null && ownedPurchases.size() > 0) {
                                        for (Purchase purchase : purchasesResult.getPurchasesList()) {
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
                                    BillingLog.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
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
                        BillingLog.info("BillingClient", "Service connection is valid. No need to re-initialize.");
                        connectResult = BillingResults.OK;
                    } else if (client.a == 1) {
                        BillingLog.logWarn("BillingClient", "Client is already in the process of connecting to billing service.");
                        connectResult = BillingResults.ALREADY_CONNECTING;
                    } else if (client.a == 3) {
                        BillingLog.logWarn("BillingClient",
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
                        BillingLog.info("BillingClient", "Starting in-app billing setup.");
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
                                        BillingLog.info("BillingClient", "Service was bonded successfully.");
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
                                BillingLog.logWarn("BillingClient", message);
                            }
                        }
                        // Putting client.a back to 0 means a later connect attempt starts over
                        // instead of hitting the ALREADY_CONNECTING branch.
                        client.a = 0;
                        BillingLog.info("BillingClient", "Billing service unavailable on device.");
                        connectResult = BillingResults.BILLING_UNAVAILABLE;
                    }
                    // Reached for the OK, ALREADY_CONNECTING, closed-client and unavailable
                    // results alike; only OK runs the purchase and price queries.
                    billingClientStateListener.onBillingSetupFinished(connectResult);
                }
            }

            // Challenge state is reset before the first fragment is shown, so static values left
            // by an earlier activity instance do not carry over.
            currentMyChallengeId = 0;
            previousPage = 0;
            challengeComplete = false;
            currentDayNumber = 0;
            currentPage = 0;
            activeTab = 0;
            failCount = 0;
            workoutStarted = false;

            // Home is shown only on a fresh start, not when the activity is recreated from saved
            // state.
            if (savedInstanceState == null) {
                showFragment(-1);
            }

            // The stored Google Fit flag counts only if the session check also passes. Otherwise
            // the static flag is cleared for this run, and the stored preference is left as it is.
            if (googleFitConnected && checkActivityRecognition(false)) {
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
                TextView paragraph = pop.findViewById(R.id.textView_PopupTermsPrivacy_paragraph);
                TextView closeButton = pop.findViewById(R.id.textView_PopupTermsPrivacy_close_button);
                TextView agreeButton = pop.findViewById(R.id.textView_PopupTermsPrivacy_agree_button);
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
                        drawerLayout.openDrawer(GravityCompat.START);
                        drawerOpen = true;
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
                        if (!proPurchased && sp.getInt("getFreeSample_MyChallenges_userSelection", 0) < 2 && !myChallengesPurchased) {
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
                            TextView message = dialog.findViewById(android.R.id.message);
                            // The message view exists only after show, so the text size is set
                            // afterwards.
                            message.setTextSize(16);
                            promptShown = true;
                        } else {
                            promptShown = false;
                        }
                        // Check 7 Minute Home Workout Banner
                        if (!promptShown && sp.getInt("get7MinuteHomeWorkouts_userSelection", 0) != 1
                                && !openAppOrStore("com.syrotec.sevenminutehomeworkouts", this.getApplicationContext(), false, false)) {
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
                            TextView message = dialog.findViewById(android.R.id.message);
                            message.setTextSize(16);
                            promptShown = true;
                        }
                        // Check Workout Alerts Banner
                        if (!promptShown && sp.getInt("getWorkoutAlerts_userSelection", 0) != 1
                                && !openAppOrStore("com.syrotec.workoutalerts", this.getApplicationContext(), false, false)) {
                            PreferenceManager.getDefaultSharedPreferences(this).edit();
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setIcon(R.drawable.workout_alerts);
                            builder.setTitle(R.string.prompt_wa_Title);
                            builder.setMessage(R.string.prompt_wa_Message);
                            builder.setPositiveButton(R.string.prompt_wa_Button_Positive, new WorkoutAlertsPositiveListener(this));
                            builder.setNegativeButton(R.string.prompt_wa_Button_Negative, new WorkoutAlertsNegativeListener(this));
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            TextView message = dialog.findViewById(android.R.id.message);
                            message.setTextSize(16);
                        }
                    }
                } else {
                    promptGender();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens the page of the chosen drawer item (the rate item asks for a rating), then closes the
     * drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.nav_home) {
            showFragment(-1);
        } else if (itemId == R.id.nav_trophies) {
            showFragment(807);
        } else if (itemId == R.id.nav_bmi) {
            showFragment(812);
        } else if (itemId == R.id.nav_rate) {
            promptRating();
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Locks the screen in its current orientation (while a full-screen ad shows), or lets it
     * follow the device again.
     */
    public static void setOrientationLocked(Activity activity, boolean locked) {
        activity.setRequestedOrientation(locked ? ActivityInfo.SCREEN_ORIENTATION_LOCKED
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Stores the open challenge id, so a cold restore of the page can read it back.
     */
    public static void saveCurrentMyChallengeId(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt("currentMyChallengeID", currentMyChallengeId);
        editor.commit();
    }

    /**
     * Returns an unchecked throwable as it is, rethrows an Error and wraps anything else, so
     * callers can write "throw rethrow(t)".
     */
    public static RuntimeException rethrow(Throwable thrown) {
        if (thrown instanceof RuntimeException) {
            return (RuntimeException) thrown;
        }
        if (thrown instanceof Error) {
            throw (Error) thrown;
        }
        return new RuntimeException(thrown);
    }

    public static boolean isProUnlocked() {
        return proPurchased;
    }

    public static String getProPrice() {
        return proPrice;
    }

    /**
     * There is no sale product, so this is the regular Pro price.
     */
    public static String getProSalePrice() {
        return proPrice;
    }

    public static boolean isSaleActive() {
        return myChallengesPurchased;
    }

    public static int getThemeColor() {
        return themeColor;
    }

    public static int getIconColor() {
        return themeTextColor;
    }

    public static ImageView getHomeIcon() {
        return homePaneImage;
    }

    public static ImageView getTrophiesIcon() {
        return progressPaneImage;
    }

    public static ImageView getBmiIcon() {
        return bmiPaneImage;
    }

    public static int getCurrentExerciseId() {
        return currentExerciseId;
    }

    public static int setCurrentExerciseId(int currentExerciseId) {
        MainActivity.currentExerciseId = currentExerciseId;
        return currentExerciseId;
    }

    public static int getCurrentPosition() {
        return currentPosition;
    }

    public static int setCurrentPosition(int currentPosition) {
        MainActivity.currentPosition = currentPosition;
        return currentPosition;
    }

    public static boolean isRefreshRequested() {
        return refreshRequested;
    }

    public static boolean setRefreshRequested(boolean refreshRequested) {
        MainActivity.refreshRequested = refreshRequested;
        return refreshRequested;
    }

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
                    BillingServiceConnection connection = clientImpl.g;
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
                    BillingLog.info("BillingClient", "Unbinding from service.");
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
                BillingLog.logWarn("BillingClient", (new StringBuilder(message.length() + 48)).append("There was an exception while ending connection: ").append(message).toString());
            } finally {
                clientImpl.a = 3;
            }
        }

        // Clear the clipboard if it still holds text from this app.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip is matched by its first item's text. It is overwritten with a single space rather
        // than cleared.
        if (clipboard.getPrimaryClip() != null
                && clipboard.getPrimaryClip()
                .getItemAt(0).coerceToText(this).toString().contains(getString(R.string.app_name_nospaces))) {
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
            alertCancel.setOnClickListener(new DismissDialogClickListener(this, alertDialog));
            alertOK.setOnClickListener(new CoffeeBuyListener(this, alertDialog));

            alertDialog.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 284 is the request code passed by checkActivityRecognition.
        if (requestCode == 284) {
            Map<String, Integer> permissionResults = new HashMap<>();
            // The map is pre-filled with GRANTED, so a result that leaves out ACTIVITY_RECOGNITION
            // counts as granted.
            permissionResults.put(Manifest.permission.ACTIVITY_RECOGNITION, PackageManager.PERMISSION_GRANTED);

            // Fill with actual results from user
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    permissionResults.put(permissions[i], grantResults[i]);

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
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                        final Uri packageName = Uri.fromParts("package", getPackageName(), null);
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
            refreshRequested = true;
            WorkoutFragment.scheduleSave(this);
        }

        if (googleFitConnected && googleAccount != null) {
            boolean googleFitDisconnect =
                    sharedPref.getBoolean("pref_google_fit_disconnect", false);

            // The disconnect is driven by a preference. Only the success listener clears that
            // preference, so a failed attempt is retried on the next onStart.
            if (googleFitDisconnect) {
                // Sign-in options with the activity fitness extension
                FitnessOptions.Builder fitnessBuilder = FitnessOptions.builder();
                DataType activityType = DataType.TYPE_ACTIVITY_SEGMENT;
                // The same data type is added twice, for read and then for write access.
                fitnessBuilder.addDataType(activityType, FitnessOptions.ACCESS_READ);
                fitnessBuilder.addDataType(activityType, FitnessOptions.ACCESS_WRITE);
                FitnessOptions fitnessOptions = fitnessBuilder.build();

                Task<Void> disconnectTask = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder().addExtension(fitnessOptions).build()).revokeAccess();
                OnSuccessListener<Void> successListener = new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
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
                Executor mainExecutor = TaskExecutors.MAIN_THREAD;
                disconnectTask.addOnSuccessListener(mainExecutor, successListener);
                disconnectTask.addOnFailureListener(mainExecutor, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {}
                });
            }
        } else {
            // Google Fit is only offered once the drawer has opened on a first start or the
            // settings were opened (SettingsActivity), and the connect preference is set.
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

    public static boolean isWorkoutStarted() {
        return workoutStarted;
    }

    public static int setPageIndex(int pageIndex) {
        MainActivity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static boolean setWorkoutStarted(boolean workoutStarted) {
        MainActivity.workoutStarted = workoutStarted;
        return workoutStarted;
    }

    public static int setLastPageId(int lastPageId) {
        MainActivity.lastPageId = lastPageId;
        return lastPageId;
    }

    public static boolean isRatePending() {
        return ratePending;
    }

    public static int getActiveTab() {
        return activeTab;
    }

    public static boolean setRatePending(boolean ratePending) {
        MainActivity.ratePending = ratePending;
        return ratePending;
    }

    public static boolean isBmiStandardView() {
        return usePounds;
    }

    public static View getRatingTrigger() {
        return ratingTrigger;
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

    public static boolean isLargeScreen() {
        return largeScreen;
    }

    public static int getBmiInches() {
        return bmiInches;
    }

    public static boolean isAutoStart() {
        return buttBlasterPurchased;
    }

    public static int getBmiCentimeters() {
        return bmiCentimeters;
    }

    public static boolean isLegsButtOwned() {
        return legsButtPurchased;
    }

    public static k0_2[] getWeightEntries() {
        return weightEntries;
    }

    public static boolean isBeachBodyOwned() {
        return beachBodyPurchased;
    }

    public static TextInputLayout getFeetLayout() {
        return feetInput;
    }

    public static boolean isChestArmsOwned() {
        return bodybuilderPurchased;
    }

    public static TextInputLayout setFeetLayout(TextInputLayout layout) {
        feetInput = layout;
        return layout;
    }

    public static int getBmiPounds() {
        return bmiPounds;
    }

    public static TextInputLayout getInchesLayout() {
        return inchesInput;
    }

    public static boolean isRemoveAdsOwned() {
        return removeAdsPurchased;
    }

    public static TextInputLayout setInchesLayout(TextInputLayout layout) {
        inchesInput = layout;
        return layout;
    }

    public static long[] getChallengeIds() {
        return challengeIds;
    }

    public static TextInputLayout getCentimetersLayout() {
        return centimetersInput;
    }

    public static int[] getLastResultDays() {
        return lastResultDays;
    }

    public static TextInputLayout setCentimetersLayout(TextInputLayout layout) {
        centimetersInput = layout;
        return layout;
    }

    public static WorkoutDay.Exercise[] getChallengeExercises() {
        return challengeExercises;
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    public static WorkoutDay.Exercise[] setChallengeExercises(WorkoutDay.Exercise[] infos) {
        challengeExercises = infos;
        return infos;
    }

    public static void reloadPreferences(Context context) {
        loadBmiData(context);
    }

    public static View getGifTaskTrigger() {
        return gifTaskTrigger;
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
        return currentMyChallengeId;
    }

    public static int setChallengeId(int challengeId) {
        MainActivity.currentMyChallengeId = challengeId;
        return challengeId;
    }

    public static Exercise[] getWorkoutExercises() {
        return workoutExercises;
    }

    public static Exercise[] setWorkoutExercises(Exercise[] workoutExercises) {
        MainActivity.workoutExercises = workoutExercises;
        return workoutExercises;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static String getGender() {
        return gender;
    }

    public static FloatingActionButton getDoneButton() {
        return doneButton;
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

    public static int getCurrentPage() {
        return currentPage;
    }

    public static int setCurrentPage(int currentPage) {
        MainActivity.currentPage = currentPage;
        return currentPage;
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
        return hiitPurchased;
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

    public static FloatingActionButton getPlayButton() {
        return playButton;
    }

    public static FloatingActionButton getBmiFab() {
        return bmiFab;
    }

    public static int getPreviousPage() {
        return previousPage;
    }

    public static int setPreviousPage(int previousPage) {
        MainActivity.previousPage = previousPage;
        return previousPage;
    }

    public static int getPageBeforePrevious() {
        return pageBeforePrevious;
    }

    public static int setPageBeforePrevious(int pageBeforePrevious) {
        MainActivity.pageBeforePrevious = pageBeforePrevious;
        return pageBeforePrevious;
    }

    // Saves the entered height, converting between feet/inches and centimeters.
    public static void saveBmiHeight(Context context) {
        // All three fields must be free of errors and non-empty, even though only one unit system
        // is used as the source.
        if (feetInput.getError() == null && inchesInput.getError() == null && centimetersInput.getError() == null
                && feetInput.getEditText().getText().length() > 0 && inchesInput.getEditText().getText().length() > 0
                && centimetersInput.getEditText().getText().length() > 0) {
            bmiFeet = InputUtils.parseIntField(feetInput);
            bmiInches = InputUtils.parseIntField(inchesInput);
            // bmiCentimeters first takes the field value. In standard view it is recalculated from
            // feet and inches below.
            int centimeters = bmiCentimeters = InputUtils.parseIntField(centimetersInput);
            if (usePounds) {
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
            editor.putBoolean("BMI_ViewStandard", usePounds);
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
        final List<String> missingPermissions = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED)
            missingPermissions.add(Manifest.permission.ACTIVITY_RECOGNITION);

        if (!missingPermissions.isEmpty()) {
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
                                        ActivityCompat.requestPermissions(MainActivity.this,
                                                missingPermissions.toArray(new String[missingPermissions.size()]),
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

    public final void promptGender() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.gender_popup);
            final TextView femaleView = dialog.findViewById(R.id.textView_gender_female);
            final TextView maleView = dialog.findViewById(R.id.textView_gender_male);
            TextView closeButton = dialog.findViewById(R.id.textView_gender_close_button);

            femaleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Full alpha marks the selected option. Tapping the selected one dims it
                    // again, and selecting one dims the other, so at most one option is at 1f.
                    if (femaleView.getAlpha() == 1f) {
                        femaleView.setAlpha(0.4f);
                    } else {
                        femaleView.setAlpha(1f);
                        maleView.setAlpha(0.4f);
                    }
                }
            });

            maleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (maleView.getAlpha() == 1f) {
                        maleView.setAlpha(0.4f);
                    } else {
                        maleView.setAlpha(1f);
                        femaleView.setAlpha(0.4f);
                    }
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Alpha decides what is saved: "f", "m", or "" when neither option is at full
                    // alpha.
                    if (femaleView.getAlpha() == 1f) {
                        gender = "f";
                    } else if (maleView.getAlpha() == 1f) {
                        gender = "m";
                    } else {
                        gender = "";
                    }

                    SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getApplication()).edit();
                    prefsEditor.putString("pref_general_gender", gender);
                    // commit() writes synchronously, so the preference is stored before the flag
                    // is set and the save is scheduled.
                    prefsEditor.commit();

                    refreshRequested = true;
                    WorkoutFragment.scheduleSave(MainActivity.this);
                    dialog.dismiss();
                }
            });

            // Both options are dimmed before the saved choice is replayed through performClick.
            // The toggle handler then sees alpha 0.4 and selects the option. Doing this in the
            // other order would deselect a saved choice.
            femaleView.setAlpha(0.4f);
            maleView.setAlpha(0.4f);
            switch (gender) {
                case "f":
                    femaleView.performClick();
                    break;
                case "m":
                    maleView.performClick();
                    break;
            }
            dialog.show();
        } catch (Exception ex) {
            // Any failure while building or showing the dialog is only logged, and the dialog is
            // then not shown.
            Log.i(logTag, "Exception in promptGender: " + ex.getMessage());
        }
    }

    public final void promptGoogleFit() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
        SharedPreferences.Editor dialogEditor = mPrefs.edit();
        // The connect flag is written false before the user answers, whichever button is pressed
        // later.
        dialogEditor.putBoolean("pref_google_fit_connect", false);
        dialogEditor.commit();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setIcon(R.drawable.fit_48);
        dialogBuilder.setTitle(R.string.prompt_GoogleFit_Title);
        dialogBuilder.setMessage(getString(R.string.prompt_GoogleFit_Message));
        dialogBuilder.setPositiveButton(R.string.prompt_GoogleFit_Button_Positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Permissions are requested and the fitness app is launched only when
                // checkActivityRecognition(true) returns true.
                if (MainActivity.this.checkActivityRecognition(true)) {
                    requestGoogleFitPermissions();
                    openAppOrStore("com.google.android.apps.fitness", getApplicationContext(), false, true);
                }
            }
        });
        dialogBuilder.setNegativeButton(R.string.prompt_GoogleFit_Button_Negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // The message view is looked up only after show(), when the dialog content exists.
        // setTextSize(14) uses sp, the TextView default unit.
        TextView message = dialog.findViewById(android.R.id.message);
        message.setTextSize(14);
    }

    public final void promptRating() {
        // Orientation stays locked to portrait while the rating flow is open. Each way out sets it
        // back to UNSPECIFIED: the five-star submit, the feedback submit and a cancel.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Both flags are reset every time the rating prompt opens.
        ratePending = false;
        interstitialShown = false;

        Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.popup_rating_1);
        final TextView rate_feedback = mDialog.findViewById(R.id.textView_prompt_rating_rate_description);
        final TextView rate_feedback_2 = mDialog.findViewById(R.id.textView_prompt_rating_rate_description2);
        final ImageView rate_one = mDialog.findViewById(R.id.imageView_prompt_rating_rate_1);
        final ImageView rate_two = mDialog.findViewById(R.id.imageView_prompt_rating_rate_2);
        final ImageView rate_three = mDialog.findViewById(R.id.imageView_prompt_rating_rate_3);
        final ImageView rate_four = mDialog.findViewById(R.id.imageView_prompt_rating_rate_4);
        final ImageView rate_five = mDialog.findViewById(R.id.imageView_prompt_rating_rate_5);
        final ImageView rate_sparkle = mDialog.findViewById(R.id.imageView_prompt_rating_rate_sparkle_above_star);
        final Button rate_submit = mDialog.findViewById(R.id.button_prompt_rating_rate_submit);

        rate_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedRating holds the chosen star count, 1 to 5, and the submit handler reads
                // it to pick a path. Star N fills stars 1 to N and shows outlines on the rest. Any
                // star tap enables submit.
                selectedRating = 1;
                rate_one.setImageResource(R.drawable.ic_round_star_24);
                rate_two.setImageResource(R.drawable.ic_round_star_border_24);
                rate_three.setImageResource(R.drawable.ic_round_star_border_24);
                rate_four.setImageResource(R.drawable.ic_round_star_border_24);
                rate_five.setImageResource(R.drawable.ic_round_star_border_24);
                rate_feedback.setText(R.string.prompt_rate_Wizard_1_Rate_1);
                rate_feedback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.prompt_rating_rate_1), null, null);
                rate_feedback_2.setText(R.string.prompt_rate_Wizard_1_Header_Title_feedback);
                rate_submit.setText(R.string.prompt_rate_Wizard_1_Rate_Button);
                rate_submit.setAlpha(1f);
                rate_submit.setEnabled(true);
            }
        });

        rate_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 2;
                rate_one.setImageResource(R.drawable.ic_round_star_24);
                rate_two.setImageResource(R.drawable.ic_round_star_24);
                rate_three.setImageResource(R.drawable.ic_round_star_border_24);
                rate_four.setImageResource(R.drawable.ic_round_star_border_24);
                rate_five.setImageResource(R.drawable.ic_round_star_border_24);
                rate_feedback.setText(R.string.prompt_rate_Wizard_1_Rate_2);
                rate_feedback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.prompt_rating_rate_2), null, null);
                rate_feedback_2.setText(R.string.prompt_rate_Wizard_1_Header_Title_feedback);
                rate_submit.setText(R.string.prompt_rate_Wizard_1_Rate_Button);
                rate_submit.setAlpha(1f);
                rate_submit.setEnabled(true);
            }
        });

        rate_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 3;
                rate_one.setImageResource(R.drawable.ic_round_star_24);
                rate_two.setImageResource(R.drawable.ic_round_star_24);
                rate_three.setImageResource(R.drawable.ic_round_star_24);
                rate_four.setImageResource(R.drawable.ic_round_star_border_24);
                rate_five.setImageResource(R.drawable.ic_round_star_border_24);
                rate_feedback.setText(R.string.prompt_rate_Wizard_1_Rate_3);
                rate_feedback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.prompt_rating_rate_3), null, null);
                rate_feedback_2.setText(R.string.prompt_rate_Wizard_1_Header_Title_feedback);
                rate_submit.setText(R.string.prompt_rate_Wizard_1_Rate_Button);
                rate_submit.setAlpha(1f);
                rate_submit.setEnabled(true);
            }
        });

        rate_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 4;
                rate_one.setImageResource(R.drawable.ic_round_star_24);
                rate_two.setImageResource(R.drawable.ic_round_star_24);
                rate_three.setImageResource(R.drawable.ic_round_star_24);
                rate_four.setImageResource(R.drawable.ic_round_star_24);
                rate_five.setImageResource(R.drawable.ic_round_star_border_24);
                rate_feedback.setText(R.string.prompt_rate_Wizard_1_Rate_4);
                rate_feedback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.prompt_rating_rate_4), null, null);
                // From four stars up, the second line switches from the feedback title to the
                // thanks title.
                rate_feedback_2.setText(R.string.prompt_rate_Wizard_1_Header_Title_thanks);
                rate_submit.setText(R.string.prompt_rate_Wizard_1_Rate_Button);
                rate_submit.setAlpha(1f);
                rate_submit.setEnabled(true);
            }
        });

        rate_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRating = 5;
                rate_one.setImageResource(R.drawable.ic_round_star_24);
                rate_two.setImageResource(R.drawable.ic_round_star_24);
                rate_three.setImageResource(R.drawable.ic_round_star_24);
                rate_four.setImageResource(R.drawable.ic_round_star_24);
                rate_five.setImageResource(R.drawable.ic_round_star_24);
                rate_feedback.setText(R.string.prompt_rate_Wizard_1_Rate_5);
                rate_feedback.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.prompt_rating_rate_5), null, null);
                rate_feedback_2.setText(R.string.prompt_rate_Wizard_1_Header_Title_thanks);
                // Only the five-star choice changes the button label and plays the sparkle.
                rate_submit.setText(R.string.prompt_rate_Wizard_2_Submit_Button);
                rate_submit.setAlpha(1f);
                rate_submit.setEnabled(true);

                if (rate_sparkle != null) {
                    AnimatedVectorDrawableCompat sparkle_above_star_anim = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic__rb_sparkle_above_star_anim_fast);
                    rate_sparkle.setImageDrawable(sparkle_above_star_anim);
                    Animatable sparkle_above_star_start = (Animatable) rate_sparkle.getDrawable();
                    sparkle_above_star_start.start();
                }
            }
        });

        rate_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating dialog is closed before either path continues. Because this is a
                // dismiss, it is not recorded as a cancel.
                mDialog.dismiss();
                String mLink;
                // Only five stars leads to the store listing; one to four stars open the feedback
                // form instead.
                if (selectedRating == 5) {
					SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getApplication()).edit();
					// rate_userSelection records the outcome: 1 for a five-star submit, 3 for a
					// lower rating, 2 for a cancelled prompt.
					prefsEditor.putInt("rate_userSelection", 1);
					prefsEditor.commit();
					Intent goToMarket = new Intent(Intent.ACTION_VIEW);
					try {
						// The market scheme needs a store app that can handle it. Without one,
						// startActivity throws ActivityNotFoundException and the web listing is
						// opened instead.
						mLink = "market://details?id=com.syrotec.thirtydayfitchallenges";
						goToMarket.setData(Uri.parse(mLink));
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						mLink = "https://play.google.com/store/apps/details?id=com.syrotec.thirtydayfitchallenges";
						goToMarket.setData(Uri.parse(mLink));
						startActivity(goToMarket);
					}
                    try {
                        // Any exception from starting the task is ignored, so this path still
                        // reaches the orientation reset below.
                        new FeedbackSubmitTask().execute();
                    } catch (final Exception e) {
                        // Do nothing...
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
					SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getApplication()).edit();
					prefsEditor.putInt("rate_userSelection", 3);
					prefsEditor.commit();
					final Dialog mDialog2 = new Dialog(MainActivity.this);
					mDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					mDialog2.setContentView(R.layout.popup_rating_2);
                    // The feedback dialog cannot be cancelled. Its submit button is therefore the
                    // only way out and the only place that releases the portrait lock on this
                    // path.
                    mDialog2.setCancelable(false);
                    final EditText rate_feedback_inputbox = mDialog2.findViewById(R.id.editText_prompt_rating_feedback_inputbox);
                    final TextView rate_feedback_submit = mDialog2.findViewById(R.id.button_prompt_rating_feedback_submit);
                    // Eight feedback options. The last one, at checkBoxIds.length - 1, is tied to
                    // the free-text box, so it must stay last in this array.
                    final Integer[] checkBoxIds = {
                            R.id.checkBox_prompt_rating_feedback_01,
                            R.id.checkBox_prompt_rating_feedback_02,
                            R.id.checkBox_prompt_rating_feedback_03,
                            R.id.checkBox_prompt_rating_feedback_04,
                            R.id.checkBox_prompt_rating_feedback_05,
                            R.id.checkBox_prompt_rating_feedback_06,
                            R.id.checkBox_prompt_rating_feedback_07,
                            R.id.checkBox_prompt_rating_feedback_08
                    };
                    final CheckBox[] checkBoxes = new CheckBox[checkBoxIds.length];
                    for (int c = 0; c < checkBoxes.length; c++) {
                        checkBoxes[c] = mDialog2.findViewById(checkBoxIds[c]);
                        checkBoxes[c].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                int checkCount = 0;
                                for (int c = 0; c < checkBoxIds.length; c++) {
                                    if (checkBoxes[c].isChecked()) {
                                        checkCount++;
                                    }
                                }
                                // Submit is enabled only while at least one option is checked.
                                // Unchecking the only checked box greys it out again at alpha 0.5.
                                if (checkCount > 0) {
                                    rate_feedback_submit.setAlpha(1f);
                                    rate_feedback_submit.setEnabled(true);
                                } else {
                                    rate_feedback_submit.setAlpha(0.5f);
                                    rate_feedback_submit.setEnabled(false);
                                }
                                // The text box can be edited only while the last option is
                                // checked.
                                if (checkBoxes[checkBoxIds.length - 1].isChecked()) {
                                    rate_feedback_inputbox.setEnabled(true);
                                } else {
                                    rate_feedback_inputbox.setEnabled(false);
                                }
                            }
                        });
                    }
                    rate_feedback_inputbox.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Typing checks the last option, and clearing the text unchecks it.
                            // Through the change listener this also disables the box again and can
                            // disable submit.
                            checkBoxes[checkBoxIds.length - 1].setChecked(rate_feedback_inputbox.getText().toString().length() != 0);
                        }
                    });
                    rate_feedback_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
							mDialog2.dismiss();
							Toast.makeText(MainActivity.this, getString(R.string.prompt_rate_Wizard_1_Feedback_Toast), Toast.LENGTH_LONG).show();
                            try {
								// If the task cannot be started, the contact link is opened in a
								// browser instead. Orientation is released on both outcomes.
								new FeedbackSubmitTask(checkBoxes, checkBoxIds, rate_feedback_inputbox.getText().toString()).execute();
                            } catch (final Exception e) {
								Intent goToBrowser = new Intent(Intent.ACTION_VIEW);
								goToBrowser.setData(Uri.parse(getString(R.string.link_rb_contact)));
								startActivity(goToBrowser);
                            }
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        }
                    });
                    mDialog2.show();
                }
            }
        });

        // Dialog.dismiss() does not call the cancel listener. Value 2 is written only when the
        // user backs out or touches outside, never after the submit button dismisses the dialog.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(getApplication()).edit();
                prefsEditor.putInt("rate_userSelection", 2);
                prefsEditor.commit();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        });
        mDialog.show();

        // The entry animations run only when the layout provides the sparkle view, which is the
        // same check that guards the five-star sparkle. Each star gets an animated outline, and a
        // later star tap replaces it with a static image.
        if (rate_sparkle != null) {
            AnimatedVectorDrawableCompat star_border_anim_01 = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic_round_star_border_24_anim_01);
            AnimatedVectorDrawableCompat star_border_anim_02 = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic_round_star_border_24_anim_02);
            AnimatedVectorDrawableCompat star_border_anim_03 = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic_round_star_border_24_anim_03);
            AnimatedVectorDrawableCompat star_border_anim_04 = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic_round_star_border_24_anim_04);
            AnimatedVectorDrawableCompat star_border_anim_05 = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic_round_star_border_24_anim_05);
            AnimatedVectorDrawableCompat sparkle_above_star_anim = AnimatedVectorDrawableCompat.create(MainActivity.this, R.drawable.ic__rb_sparkle_above_star_anim);
            rate_one.setImageDrawable(star_border_anim_01);
            rate_two.setImageDrawable(star_border_anim_02);
            rate_three.setImageDrawable(star_border_anim_03);
            rate_four.setImageDrawable(star_border_anim_04);
            rate_five.setImageDrawable(star_border_anim_05);
            rate_sparkle.setImageDrawable(sparkle_above_star_anim);

            // The casts rely on getDrawable() returning the animated drawables just set, which
            // implement Animatable.
            Animatable star_border_start_01 = (Animatable) rate_one.getDrawable();
            Animatable star_border_start_02 = (Animatable) rate_two.getDrawable();
            Animatable star_border_start_03 = (Animatable) rate_three.getDrawable();
            Animatable star_border_start_04 = (Animatable) rate_four.getDrawable();
            Animatable star_border_start_05 = (Animatable) rate_five.getDrawable();
            Animatable sparkle_above_star_start = (Animatable) rate_sparkle.getDrawable();

            star_border_start_01.start();
            star_border_start_02.start();
            star_border_start_03.start();
            star_border_start_04.start();
            star_border_start_05.start();
            sparkle_above_star_start.start();
        }
    }

    // Hides the main content frame when true, shows it otherwise.
    public void setContentFrameHidden(boolean hidden) {
        findViewById(R.id.content_frame).setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public final void showPermissionDialog(String permissionStatement,
                                      DialogInterface.OnClickListener dialogButtonClickListener) {
        // One listener serves both buttons, so it has to tell them apart by its which argument,
        // BUTTON_POSITIVE or BUTTON_NEGATIVE.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_round_lock_open_24_black)
                .setTitle(R.string.permissions_title)
                .setMessage(permissionStatement)
                .setPositiveButton(android.R.string.ok, dialogButtonClickListener)
                .setNegativeButton(android.R.string.cancel, dialogButtonClickListener)
                .create()
                .show();
    }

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
                googleAccount = GoogleSignIn.getLastSignedInAccount(this);
                return;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Tint the toolbar icons white when the toolbar uses white icons
        if (themeTextColor == getResources().getColor(R.color.tdfc_White)) {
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
            setContentFrameHidden(false);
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


    public class ImageDownloadTask extends AsyncTask<Exercise[], Integer, Void> { //Parameter, Progress, Result

        @Override
        public Void doInBackground(Exercise[]... params) {
            Exercise[] list = params[0];

            // With a single file, the only real step jumps straight from 0 to 100, so 25 is shown
            // first.
            if (list.length == 1) {
                publishProgress(25); //fake some progress, else screen reports 0%
            }

            for (int i = 0; i < list.length; i++) {

                String resourceName = list[i].url;
                // The file name must contain a dot. Without one, lastIndexOf returns -1 and
                // substring throws, which ends the whole loop. For example, "pushup.gif" becomes
                // "pushup".
                resourceName = resourceName.substring(0, resourceName.lastIndexOf('.')); //Remove the last "dot" extension
                // getIdentifier returns 0 when no raw resource has this name. Only then is the
                // image looked for on disk or downloaded.
                int id = getResources().getIdentifier(resourceName, "raw", "com.syrotec.thirtydayfitchallenges");
                if (id == 0) {
                    //Download file if missing
                    if (!(new File(externalFilesPath + "/" + list[i].url)).exists()) {
                        // Download to a temporary file first, then rename it over the final file
                        int count;
                        String sourceUrl = webHost + "/appware/img/exercise/"+list[i].url;
                        String fileName = Uri.parse(sourceUrl).getLastPathSegment();
                        File saveFile = new File(externalFilesPath, fileName);
                        // The download is written under a "_temp_" name and renamed only after it
                        // finishes. A cut-off download therefore never passes the exists check on
                        // the final name.
                        File partialFile = new File(externalFilesPath, "_temp_"+fileName);
                        // A ".nomedia" file tells the Android media scanner not to index this
                        // folder, so the downloaded images stay out of the gallery.
                        File nomediaFile = new File(externalFilesPath, ".nomedia");
                        if (!nomediaFile.exists()) {
                            try {
                                nomediaFile.createNewFile();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }

                        //Delete partial file from before
                        if (partialFile.exists()) {
                            // A temp file left from an interrupted earlier run is removed so the
                            // new download does not start from its leftover bytes.
                            partialFile.delete();
                        }

                        try {
                            URL url = new URL(sourceUrl);
                            URLConnection connection = url.openConnection();
                            connection.connect();

                            // download the file
                            InputStream input = new BufferedInputStream(url.openStream());
                            OutputStream output = new BufferedOutputStream(new FileOutputStream(partialFile));

                            byte data[] = new byte[1024];

                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }

                            // close operations
                            output.flush();
                            input.close();
                            output.close();

                            // rename/move files to main copy
                            if (saveFile.exists()) { saveFile.delete(); }
                            // The older final copy is deleted first so the rename can take its
                            // name.
                            partialFile.renameTo(saveFile);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Log.w(logTag, "Error writing " + partialFile, ex);
                        }
                    }
                }
                // Float division keeps early steps from rounding to 0. With 4 files, the steps are
                // 25, 50, 75 and 100.
                publishProgress((int)(((float)(i+1))/list.length*100));
                // Cancellation is checked only between files, so a file already downloading always
                // finishes first.
                if (isCancelled()) {
                    break;
                }
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            // The content is hidden and the bar reset to 0% before any progress arrives.
            setContentFrameHidden(true);
            playButton.hide();
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            statusText.setText("0%");
            statusText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            progressBar.setProgress(progress[0]);
            statusText.setText("" + getString(R.string.generic_downloading) +"\n"+ progress[0] + "%");
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Any exception here is swallowed, so finishing the download never crashes the
            // activity.
            try {
                progressBar.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
                setContentFrameHidden(false);
                // On the home page (-1) fragment 800 is shown instead. Only 800 and
                // 803 re-show the play button and click it.
                if (currentPage != -1) {
                    if ((currentPage == 800) || (currentPage == 803)) {
                        playButton.show();
                        playButton.performClick();
                    }

                }
                else {
                    showFragment(800);
                }
            }
            catch (Exception ex) {
                //nothing
            }
        }

    }

   /**
    * Runs the ads setup off the main thread. Exceptions are logged and swallowed, so a setup
    * failure never reaches the caller.
    */
   public class AdMobInitTask extends AsyncTask<Void, Void, Void> { //Parameter, Progress, Result
      final MainActivity outer = MainActivity.this;

      public AdMobInitTask() { super(); }

      @Override
      public Void doInBackground(Void... arg0) {
         // Initialization failures are only logged, so the app keeps running without ads.
         try {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(MainActivity.this, new AdMobInitListener(this));
         }
         catch (Exception exception) {
            exception.printStackTrace();
            Log.d(logTag, "Error setting up AdMob in background.", exception);
         }
         return null;
      }
   }


    public class FeedbackSubmitTask extends AsyncTask<Void, Void, Void> {
        public Boolean skipDetails = false;
        public CheckBox[] checkBoxes;
        public Integer[] checkBoxIds;
        public String freeFormText;

        public FeedbackSubmitTask() {
            super();
            // This constructor sends the report without checkbox or text details.
            skipDetails = true;
        }

        public FeedbackSubmitTask(CheckBox[] checkBoxes, Integer[] checkBoxIds, String freeFormText) {
            super();
            this.checkBoxes = checkBoxes;
            this.checkBoxIds = checkBoxIds;
            this.freeFormText = freeFormText;
        }

        @Override
        public Void doInBackground(Void... params) {
            try {

                // Current Date
                Date d = new java.util.Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                // This is milliseconds since the epoch, the same as new Date().getTime().
                long timestampDate = calendar.getTimeInMillis();

                String extraInfo = "Rated: "+selectedRating+" OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
                extraInfo += " OS API Level: " + Build.VERSION.SDK_INT;
                extraInfo += " Device: " + Build.DEVICE;
                extraInfo += " Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")";

                // When details are skipped, one empty field is still sent, so the parameter is
                // always present.
                String checkboxURL = "&CheckboxOrFreeFormText[]=";
                if (!this.skipDetails) {
                    checkboxURL = "";

                    // checkBoxIds sets the count, but checkBoxes is what gets indexed. checkBoxes
                    // must be at least as long as checkBoxIds.
                    for (int i=0; i<this.checkBoxIds.length; i++) {
                        CheckBox checkBox = this.checkBoxes[i];
                        if (checkBox.isChecked()) {
                            // Checkbox i maps to the string resource numbered i + 1 in two digits.
                            // For example, i = 0 reads prompt_rate_Wizard_1_CheckBox_01_Title.
                            String encChoice = URLEncoder.encode(getString(getResources().getIdentifier(String.format(Locale.US, "prompt_rate_Wizard_1_CheckBox_%02d_Title", i + 1), "string", "com.syrotec.thirtydayfitchallenges")), "UTF-8");
                            checkboxURL += "&CheckboxOrFreeFormText[]=" + encChoice;
                        }
                    }

                    // freeFormText must not be null when details are sent. Empty text adds no
                    // field.
                    if (this.freeFormText.length() > 0) {
                        String encFreeForm = URLEncoder.encode(this.freeFormText, "UTF-8");
                        checkboxURL += "&CheckboxOrFreeFormText[]=" + encFreeForm;
                    }

                    // If nothing was checked and no text was given, a placeholder is sent so the
                    // server never gets an empty list.
                    if (checkboxURL.equals("")) {
                        checkboxURL += "&CheckboxOrFreeFormText[]=" + URLEncoder.encode("If you see this, then Android allowed blank feedback form to be submitted", "UTF-8");
                    }
                }

                String encExtra = URLEncoder.encode(extraInfo, "UTF-8");

                String urlOfCurrentRating = webHost + "/appware/lib/insertFeedback.php?AppName=" + logTag + "&ExtraInfo=" + encExtra + "&DateTime=" + timestampDate + checkboxURL;

                URL url = new URL(urlOfCurrentRating);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setDoInput(true);
                    connection.setDoOutput(true);

                    connection.setChunkedStreamingMode(0);

                    // getResponseCode sends the request. The body is read only on 200 and then
                    // thrown away.
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream in = new BufferedInputStream(connection.getInputStream());

                        String responseString;
                        BufferedReader r = new BufferedReader(new InputStreamReader(in));

                        // Response body is read but ignored
                        while ((responseString = r.readLine()) != null) {

                        }

                    }
                }
                catch (Exception ex) {
                    Log.e(logTag, "Failed to process HTTP GETorPOST request due to: " + ex);
                }
                finally {
                    // The connection is always released, even when the request fails.
                    connection.disconnect();
                }

            }
            catch (Exception ex) {
                ex.printStackTrace();
                Log.d(logTag, "Error promptRating track in background.", ex);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
        }

    }
    /**
     * One fragment class draws every page, chosen by the "main_fragment_number" argument: -1 home,
     * 800 workout information, 801 exercise preview, 802 workout, 803 edit, 804 add or remove
     * exercises, 805 sort, 807 progress, 812 BMI, 813 BMI manager. shownExerciseId and mainAdapter
     * are static and shared by all instances.
     * Static members are shared by every instance of the fragment.
     * Runs a workout item by item, alternating exercise and break phases, and handles the
     * completion screen and the dialogs it opens through currentPageTypeId.
     */
    public static class WorkoutFragment extends Fragment {
        /**
         * Static so that it outlives view rebuilds; -1 means no exercise is on screen yet.
         */
        public static int shownExerciseId = -1;
        public static WorkoutAdapter mainAdapter;
        public static Handler saveHandler;
        public static Runnable saveRunnable;
        public FloatingActionButton settingsButton;
        public MediaPlayer mediaPlayer;
        public Handler timerHandler;
        public Runnable timerRunnable;
        public String notes;
        public int exerciseIndex;
        public boolean isBreak;
        public boolean isExercising;
        public boolean allItemsDone;
        public boolean timerRunning;
        public long durationMs;
        public long remainingMillis;
        public TextView titleText;
        public TextView repsText;
        public TextView counterText;
        public TextView countText;
        public TextView workoutLowMemoryText;
        public TextView exerciseNameText;
        public ProgressBar progressBar;
        public Thread timerThread;
        public boolean isRepBased;
        public TextToSpeech textToSpeech;
        public boolean voiceEnabled;
        public boolean halfwayEnabled;
        public int countdownSeconds;
        public TextView exerciseCountText;
        public TextInputLayout nameInput;
        public TextInputLayout daysTotalInput;
        public TextInputLayout daysRestInput;
        public TextInputLayout exercisesPerDayInput;
        public int totalResults;
        public int totalExercises;
        public int challenge1Results;
        public boolean configChanged;
        public int challenge2Results;
        public boolean resumingTimer;
        public int challenge3Results;
        public boolean interstitialShown;
        public int challenge4Results;
        public RecyclerView recyclerView;
        public int challenge5Results;
        public int challengeIndex;
        public int challenge6Results;
        public TextView lowMemoryText;
        public int challenge7Results;
        public ImageView animationImage;
        public int challenge8Results;
        public app.workout.WorkoutAdapter workoutAdapter;
        public int challenge9Results;
        public ImageView exerciseImage;
        public int customCompletedCount;
        public ImageButton notesButton;
        public int challenge1Days;
        public FloatingActionButton backButton;
        public int challenge2Days;
        public RelativeLayout controlsLayout;
        public int challenge3Days;
        public FloatingActionButton nextButton;
        public int challenge4Days;
        public FloatingActionButton shareButton;
        public int challenge5Days;
        public FloatingActionButton saveButton;
        public int challenge6Days;
        public TextView weightValueText;
        public int challenge7Days;
        public TextView weightUnitText;
        public int challenge8Days;
        public CardView weightCard;
        public int challenge9Days;
        public int currentPageTypeId = 0;
        public Handler uiHandler = new Handler();
        /**
         * The exercise list of the day popup on page 800 (DayClickListener).
         */
        public RecyclerView exerciseRecyclerView;

        /**
         * Builds the list shown by the main adapter by mixing the stored challenges with fixed
         * entries. It also refreshes challengeIds and lastResultDays with the newest result per entry,
         * running one query per entry on the calling thread.
         */
        public static WorkoutDay[] buildChallenges(final Context context) {
            WorkoutDay[] myChallengesLocal;
            if (myChallenges == null) {
                // While myChallenges is null an empty list is returned, and challengeIds and
                // lastResultDays keep their previous values.
                myChallengesLocal = new WorkoutDay[0];
            } else {
                WorkoutDay[] promptWizard = {new WorkoutDay()};
                promptWizard[0].fill(-3,
                        0,
                        context.getString(R.string.prompt_smhw_Button_Positive),
                        context.getString(R.string.prompt_smhw_Message),
                        0,
                        0,
                        0,
                        0,
                        0,
                        new WorkoutDay.Exercise[]{});

                WorkoutDay[] iap00 = {new WorkoutDay()};
                iap00[0].fill(-2,
                        0,
                        context.getString(R.string.iab_pro_00_title),
                        context.getString(R.string.iab_pro_00_description),
                        0,
                        0,
                        0,
                        0,
                        0,
                        new WorkoutDay.Exercise[]{});

                WorkoutDay[] create = {new WorkoutDay()};
                create[0].fill(-1,
                        0,
                        context.getString(R.string.MyChallenges_CreateNewChallenge),
                        context.getString(R.string.iab_my_challenges_00_description),
                        0,
                        0,
                        0,
                        0,
                        0,
                        new WorkoutDay.Exercise[]{});

                // Pro offer, first 9 default challenges, create entry, custom challenges (from index 100), wizard prompt
                int lengthTmp = (Arrays.copyOfRange(myChallenges, 100, myChallenges.length).length + 11 + 1);
                // The length is the custom count plus 12 slots for the fixed entries. With 103
                // stored challenges, indices 100 to 102 give 3 customs, so the array has 15
                // entries and the wizard prompt lands at index 14. myChallenges must hold at least
                // 100 entries, or copyOfRange throws IllegalArgumentException.
                myChallengesLocal = new WorkoutDay[lengthTmp];

                System.arraycopy(iap00, 0, myChallengesLocal, 0, 1);
                System.arraycopy(Arrays.copyOfRange(myChallenges, 0, 9), 0, myChallengesLocal, 1, 9);
                System.arraycopy(create, 0, myChallengesLocal, 10, 1);
                System.arraycopy(Arrays.copyOfRange(myChallenges, 100, myChallenges.length), 0, myChallengesLocal, 11, Arrays.copyOfRange(myChallenges, 100, myChallenges.length).length);
                System.arraycopy(promptWizard, 0, myChallengesLocal, (Arrays.copyOfRange(myChallenges, 100, myChallenges.length).length + 11), 1);

                // Populate results array
                challengeIds = new long[lengthTmp];
                lastResultDays = new int[lengthTmp];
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
                        lastResultDays[i] = c.getInt(1);
                    } else {
                        // Datetime
                        challengeIds[i] = -1L;
                        // Completion steps
                        lastResultDays[i] = -1;
                    }
                    c.close();
                }
            }

            return myChallengesLocal;
        }

        /**
         * Rebuilds the main adapter from the static state, and only while currentPage is
         * -1. The Handler is created on first use and bound to the calling thread's Looper, so the
         * first call must come from a thread that has one. The runnable keeps the Context of that
         * first call.
         */
        public static void scheduleSave(Context c) {
            if (currentPage == -1) {
                if (saveHandler == null || saveRunnable == null) {
                    saveHandler = new Handler();
                    saveRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // refreshRequested acts as a pending flag. It is cleared before rebuilding,
                            // so each set causes one rebuild. It stays set while mainAdapter is
                            // null, so a later run can still pick it up.
                            if (refreshRequested) {
                                if (mainAdapter != null) {
                                    refreshRequested = false;
                                    WorkoutAdapter adapter = mainAdapter;
                                    adapter.workouts = buildChallenges(c);
                                    adapter.dismissFirst = proPurchased;
                                    adapter.buttonText = proPrice;
                                    adapter.proLocked = myChallengesPurchased;
                                    adapter.day5Unlocked = beachBodyPurchased;
                                    adapter.day6Unlocked = hiitPurchased;
                                    adapter.day7Unlocked = buttBlasterPurchased;
                                    adapter.day8Unlocked = bodybuilderPurchased;
                                    adapter.day9Unlocked = legsButtPurchased;
                                    // The free sample counts while unexpired, as onCreateView works it out.
                                    adapter.ownsPro = PreferenceManager.getDefaultSharedPreferences(c).getLong("getFreeSample_MyChallenges_Expiration", 0L) >= System.currentTimeMillis();
                                    adapter.timestamps = challengeIds;
                                    adapter.progress = lastResultDays;
                                    adapter.dropFirstItem();
                                    adapter.notifyDataSetChanged();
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
        public static void saveWorkout(WorkoutFragment f) {
            int challengeResultId = -1;
            if (dialogShown2 || f.exerciseIndex == -1) {
                long challengeCompletionTimestamp;
                // INSERT CHALLENGE RESULT
                Date dateObject = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateObject);
                challengeCompletionTimestamp = calendar.getTimeInMillis();
                // The newest result row for this challenge is looked up first so that days after
                // the first update it instead of adding a row. If none exists, challengeResultId
                // stays -1.
                String sqlGetResultId = "SELECT challenge_result_id" +
                        " FROM challenge_result" +
                        " WHERE my_challenge_id = " + currentMyChallengeId +
                        " ORDER BY " + "challenge_result_datetime" + " DESC LIMIT 1;";
                Cursor c = database.rawQuery(sqlGetResultId, null);
                if (c.moveToFirst()) {
                    challengeResultId = c.getInt(0);
                }
                c.close();

                ContentValues values = new ContentValues();
                values.put("my_challenge_id", currentMyChallengeId);
                values.put("challenge_result_datetime", challengeCompletionTimestamp);
                values.put("challenge_result_name", myChallenges[f.challengeIndex].title);
                values.put("challenge_result_days_total", myChallenges[f.challengeIndex].totalDays);
                values.put("challenge_result_days_rest", myChallenges[f.challengeIndex].daysRest);
                values.put("challenge_result_days_completed", currentDayNumber);
                values.put("challenge_result_level", myChallenges[f.challengeIndex].level);
                values.put("challenge_result_exercises_per_day", myChallenges[f.challengeIndex].exercisesPerDay);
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
                    com.syrotec.thirtydayfitchallenges.WorkoutScheduleBuilder scheduleBuilder = new com.syrotec.thirtydayfitchallenges.WorkoutScheduleBuilder();
                    for (int i = 0; i < challengeExercises.length; i++) {
                        int[] countsTmpArray = scheduleBuilder.interpolateDayValues(
                                myChallenges[f.challengeIndex].totalDays,
                                myChallenges[f.challengeIndex].daysRest,
                                myChallenges[f.challengeIndex].level,
                                myChallenges[f.challengeIndex].exercisesPerDay,
                                myChallenges[f.challengeIndex].exercises.length,
                                challengeExercises[i].countMin,
                                challengeExercises[i].countMax,
                                challengeExercises[i].sortOrder
                        );
                        ContentValues resultsDetailValues = new ContentValues();
                        resultsDetailValues.put("challenge_result_id", challengeResultId);
                        resultsDetailValues.put("exercise_id", challengeExercises[i].id);
                        resultsDetailValues.put("challenge_result_exercise_list_day_number", currentDayNumber);
                        resultsDetailValues.put("challenge_result_exercise_list_count_type_id", challengeExercises[i].countTypeId);
                        // currentDayNumber is 1-based, so day 1 reads element 0. It must lie
                        // between 1 and the length of the returned array.
                        resultsDetailValues.put("challenge_result_exercise_list_count_actual", countsTmpArray[currentDayNumber - 1]);
                        // Sort order is 1-based and follows challengeExercises order.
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
                    ChallengeColumnUpdater.updateStatus(database, currentMyChallengeId, 3);
                }

                // Prepare and add session builder
                if (googleFitConnected) {
                    FragmentActivity activity = f.getActivity();
                    String mSessionName = f.getString(R.string.app_name);
                    String mSessionDescription = "Completed Workout";
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateObject);
                    long endTime = cal.getTimeInMillis();
                    // The session starts 600 seconds before the
                    // completion time.
                    cal.add(Calendar.SECOND, -600); // Ten minutes
                    long startTime = cal.getTimeInMillis();

                    String mActivitySessionIdentifier = "circuit_training";

                    // The completion time in milliseconds makes the identifier distinct for each
                    // save.
                    String mSessionIdentifier = "com.syrotec.thirtydayfitchallenges:" + endTime;
                    Session session = new Session.Builder()
                            .setName(mSessionName)
                            .setDescription(mSessionDescription)
                            .setIdentifier(mSessionIdentifier)
                            .setActivity(mActivitySessionIdentifier)
                            .setStartTime(startTime, TimeUnit.MILLISECONDS)
                            .setEndTime(endTime, TimeUnit.MILLISECONDS)
                            .build();
                    Log.i(logTag, "Inserting the session in the Sessions API");
                    Task<Void> response = Fitness.getSessionsClient(activity, googleAccount)
                            .insertSession(new SessionInsertRequest.Builder().setSession(session).build());
                    SessionInsertLogger sessionInsert = new SessionInsertLogger();
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    // The insert runs asynchronously. Success and failure only reach the loggers,
                    // and saveWorkout does not wait for either.
                    response.addOnSuccessListener(executor, sessionInsert);
                    response.addOnFailureListener(executor, new SessionInsertFailureLogger());
                }

                // Firebase Analytics
                Bundle logBundle = new Bundle();
                // Ids up to 100 are reported as they are; larger ids are reported as "custom".
                logBundle.putString("workout_id", currentMyChallengeId<=100?String.valueOf(currentMyChallengeId):"custom");
                logBundle.putString("google_fit", googleFitConnected?"YES":"NO");
                analytics.logEvent("workout_completed", logBundle);
                ratePending = true;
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
         * Passes optionIndex through the static selectedItemId and fires selectItemTrigger's click
         * listener. selectItemTrigger must be non-null.
         */
        public static void selectOption(WorkoutFragment f, int optionIndex) {
            selectedItemId = optionIndex;
            selectItemTrigger.performClick();
        }

        /**
         * Shows the exercise's image and announces it by speech. findExerciseIndex must return a
         * valid index into MainActivity.exercises, or the array access throws.
         */
        public final void showExercise(int exerciseId, boolean announce) {
            int index = findExerciseIndex(exerciseId);
            Exercise[] list = MainActivity.exercises;
            String name = list[index].name;
            String animationName = list[index].animationName;
            String imageFile = list[index].url;
            String drawableName = list[index].imageName;
            // A mirrored value of 1 flips the image horizontally; any other value restores normal
            // orientation.
            if (list[index].flipHorizontal.intValue() == 1) {
                exerciseImage.setScaleX(-1.0F);
            } else {
                exerciseImage.setScaleX(1.0F);
            }
            try {
                // getIdentifier returns 0 when no resource matches. The image is taken from the
                // first source found: the "_s55_r42" raw resource, then "_s55_r83", then the file
                // under externalFilesPath, and finally the named drawable.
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
                (identifier != 0 ? Glide.with(getActivity()).load(Integer.valueOf(identifier))
                        : new File(MainActivity.externalFilesPath + "/" + imageFile).exists()
                        ? Glide.with(getActivity()).load("file://" + MainActivity.externalFilesPath + "/" + imageFile)
                        : Glide.with(getActivity())
                        .load(Integer.valueOf(getResources().getIdentifier(drawableName, "drawable", "com.syrotec.thirtydayfitchallenges"))))
                        .into(exerciseImage);
            } catch (OutOfMemoryError e) {
                workoutLowMemoryText.setVisibility(View.VISIBLE);
            }
            // A break announces the next exercise and an active phase announces its start; only
            // these announcements play the sound. Without announce, the "continue" phrase is
            // spoken silently.
            if (announce) {
                vibrateAndSpeak(isBreak && !isExercising
                        ? String.format(Locale.US, getString(com.syrotec.thirtydayfitchallenges.R.string.Workout_Notify_Next),
                        name)
                        : String.format(Locale.US, getString(com.syrotec.thirtydayfitchallenges.R.string.Workout_Notify_Begin),
                        name));
                startTimer();
            } else {
                vibrateAndSpeak(String.format(Locale.US, getString(com.syrotec.thirtydayfitchallenges.R.string.Workout_Notify_Continue), name));
            }
            setControlsEnabled(true);
        }

        /**
         * Starts the item at exerciseIndex. The controls stay disabled and the old timer is stopped
         * until showExercise re-enables the controls at the end.
         */
        public void startExercise() {
            setControlsEnabled(false);
            stopTimer();
            // Returns one amount per challenge day. It is read at currentDayNumber - 1, so it is
            // 1-based and must not exceed the challenge's day count.
            int[] amounts = new WorkoutScheduleBuilder()
                    .interpolateDayValues(MainActivity.myChallenges[challengeIndex].totalDays, MainActivity.myChallenges[challengeIndex].daysRest,
                    MainActivity.myChallenges[challengeIndex].level, MainActivity.myChallenges[challengeIndex].exercisesPerDay,
                    MainActivity.myChallenges[challengeIndex].exercises.length, MainActivity.challengeExercises[exerciseIndex].countMin,
                    MainActivity.challengeExercises[exerciseIndex].countMax, MainActivity.challengeExercises[exerciseIndex].sortOrder);
            // Repetition items show a count, timed items show a mm:ss countdown.
            if (MainActivity.challengeExercises[exerciseIndex].countTypeId.intValue() == 1) {
                isRepBased = true;
                repsText.setVisibility(View.VISIBLE);
                counterText.setText(String.valueOf(amounts[MainActivity.currentDayNumber - 1]));
                // Clears a pending resume so it cannot carry over to a later timed item.
                if (resumingTimer) {
                    resumingTimer = false;
                }
            } else {
                int seconds = amounts[MainActivity.currentDayNumber - 1];
                // An amount of -1 becomes a zero-length timer. For example, 90 seconds gives 90000
                // ms.
                long millis = durationMs = (seconds == -1 ? 0 : seconds) * 1000;
                // When resuming, remainingMillis keeps the time left from before the pause instead
                // of restarting at the full duration. The flag is consumed once.
                if (!resumingTimer) {
                    remainingMillis = millis;
                } else {
                    resumingTimer = false;
                }
                Object[] args = new Object[2];
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Minutes are not capped at 59. 90000 ms gives 1 minute and 90 - 60 = 30 seconds,
                // shown as "01:30".
                args[0] = unit.toMinutes(remainingMillis);
                args[1] = unit.toSeconds(remainingMillis) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(remainingMillis));
                counterText.setText(String.format(Locale.US, "%02d:%02d", args));
                counterText.setVisibility(View.VISIBLE);
            }
            int exerciseId = MainActivity.challengeExercises[exerciseIndex].id;
            shownExerciseId = exerciseId;
            int index = findExerciseIndex(exerciseId);
            exerciseNameText.setText(MainActivity.exercises[index].name);
            // The position is 1-based, so the third of ten items reads "3/10".
            countText.setText(String.format(Locale.US, "%1$d/%2$d", Integer.valueOf(exerciseIndex + 1),
                    Integer.valueOf(MainActivity.challengeExercises.length)));
            isBreak = false;
            isExercising = true;
            showExercise(exerciseId, true);
            // The list selection follows exerciseIndex only while the list is visible.
            if (MainActivity.largeScreen) {
                recyclerView.smoothScrollToPosition(exerciseIndex);
                app.workout.WorkoutAdapter adapter = workoutAdapter;
                adapter.selectedIndex = exerciseIndex;
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Ends the current item. It either hands over to the next phase or, once every item is
         * done or a finish was requested, shows the completion screen.
         */
        public void finishExercise() {
            setControlsEnabled(false);
            stopTimer();
            shownExerciseId = -1;
            isRepBased = false;
            exerciseImage.setImageDrawable(null);
            exerciseImage.setImageBitmap(null);
            repsText.setVisibility(View.GONE);
            counterText.setText("");
            countText.setText("");
            // INVISIBLE hides the error text but keeps its layout space, unlike the GONE
            // used for the reps label.
            workoutLowMemoryText.setVisibility(View.INVISIBLE);
            exerciseNameText.setText("");
            isBreak = true;
            isExercising = false;
            if (!allItemsDone && !MainActivity.finishRequested) {
                if (MainActivity.largeScreen) {
                    recyclerView.smoothScrollToPosition(exerciseIndex);
                    app.workout.WorkoutAdapter adapter = workoutAdapter;
                    adapter.selectedIndex = exerciseIndex;
                    adapter.notifyDataSetChanged();
                }
                // Clears any leftover time before the play button is clicked to start the next
                // phase.
                remainingMillis = 0L;
                nextButton.performClick();
            } else {
                progressBar.setProgress(100);
                exerciseNameText.setText(getString(com.syrotec.thirtydayfitchallenges.R.string.Workout_Completed_NotifyTotalTime));
                FloatingActionButton button = settingsButton;
                if (button != null) {
                    button.setVisibility(View.GONE);
                }
                vibrateAndSpeak(getString(com.syrotec.thirtydayfitchallenges.R.string.Workout_Completed_NotifyTotalTime));
                backButton.hide();
                controlsLayout.setVisibility(View.GONE);
                nextButton.hide();
                MainActivity.workoutCompleted = true;
                Glide.with(getActivity()).load(com.syrotec.thirtydayfitchallenges.R.drawable.category_trophy_gold)
                        .into(exerciseImage);
                shareButton.show();
                saveButton.show();
                // The completed workout is stored before the result card is shown, so it is saved
                // even if the user never taps the card.
                MainActivity.loadBmiData(getActivity());
                TextView unitView;
                int unitRes;
                if (MainActivity.usePounds) {
                    weightValueText.setText(String.valueOf(MainActivity.bmiPounds));
                    unitView = weightUnitText;
                    unitRes = com.syrotec.thirtydayfitchallenges.R.string.weight_abbreviation_lbs;
                } else {
                    weightValueText.setText(String.valueOf(MainActivity.bmiKilograms));
                    unitView = weightUnitText;
                    unitRes = com.syrotec.thirtydayfitchallenges.R.string.weight_abbreviation_kg;
                }
                unitView.setText(getString(unitRes));
                // The lift-on-touch animator is applied only on API 22 and later. Older devices
                // get the card without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    weightCard.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getActivity(),
                            com.syrotec.thirtydayfitchallenges.R.drawable.lift_on_touch));
                }
                weightCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Snackbar snackbar = Snackbar.make(view,
                                com.syrotec.thirtydayfitchallenges.R.string.Workout_Saved_ConfirmToUser, Snackbar.LENGTH_LONG);
                        snackbar.setAction("Action", null);
                        snackbar.show();
                        WorkoutFragment.saveWorkout(WorkoutFragment.this);
                        // Page 813 is the BMI manager.
                        WorkoutFragment.selectOption(WorkoutFragment.this, 813);
                    }
                });
                weightCard.setVisibility(View.VISIBLE);
                // -1 and the cleared flags leave no item selected, so a new workout starts from
                // the beginning.
                exerciseIndex = -1;
                MainActivity.workoutStarted = false;
                isBreak = false;
                isExercising = false;
                allItemsDone = false;
                timerRunning = false;
                setControlsEnabled(true);
                // The interstitial is shown only to users who are neither premium nor ad-free and
                // have ads enabled. It is shown at most once per fragment, because
                // interstitialShown is never reset here.
                if (!MainActivity.proPurchased && !MainActivity.removeAdsPurchased && !MainActivity.freeSampleActive) {
                    InterstitialAd ad = MainActivity.interstitialAd;
                    if (ad != null && !interstitialShown) {
                        ad.show(getActivity());
                        interstitialShown = true;
                    } else {
                        Log.d(MainActivity.logTag, "AdMob: InterstitialAd wasn't ready yet.");
                    }
                }
            }
        }

        /**
         * The trophy holds the title, description, image resource and an unlocked flag, in that
         * order. A locked trophy shows the locked image and a disabled share button. Any
         * exception, including a failed cast, is logged and no dialog appears.
         */
        public void showWorkoutTrophyPopup(TrophyEntry trophy) {
            try {
                String title = (String) trophy.first;
                String description = (String) trophy.second;
                int imageRes = (Integer) trophy.third;
                if (!(Boolean) trophy.fourth) {
                    imageRes = com.syrotec.thirtydayfitchallenges.R.drawable.trophy_locked;
                }
                Dialog dialog = new Dialog(getActivity());
                // FEATURE_NO_TITLE has to be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(com.syrotec.thirtydayfitchallenges.R.layout.workout_trophy_popup);
                TextView titleView = dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutTrophyPopup_title);
                TextView descriptionView = dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutTrophyPopup_description);
                ImageView trophyImage = dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageView_WorkoutTrophyPopup);
                TextView closeView = dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutTrophyPopup_close_button);
                TextView shareView = dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutTrophyPopup_share_button);
                titleView.setText(title);
                descriptionView.setText(description);
                Glide.with(getActivity()).load(imageRes).into(trophyImage);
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
                                OutputStream output = new BufferedOutputStream(new FileOutputStream(MainActivity.externalFilesPath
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
                                Log.d(MainActivity.logTag, "Error writing from raw drawable.", e);
                            }
                            FragmentActivity activity = WorkoutFragment.this.getActivity();
                            File file = new File(MainActivity.externalFilesPath + "/trophy.png");
                            Uri uri = FileProvider.getUriForFile(activity, "com.syrotec.thirtydayfitchallenges.provider", file);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.SEND");
                            intent.putExtra("android.intent.extra.TITLE",
                                    WorkoutFragment.this.getString(com.syrotec.thirtydayfitchallenges.R.string.app_name));
                            intent.putExtra("android.intent.extra.TEXT", title);
                            intent.setType("image/*");
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read
                            // the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            WorkoutFragment.this.startActivity(Intent.createChooser(intent, ""));
                        }
                    });
                }
                dialog.show();
            } catch (Exception e) {
                Log.i(MainActivity.logTag,
                        "Exception in showWorkoutTrophyPopup onClick: " + e.getMessage());
            }
        }

        /**
         * Clears the shared dialogOpen flag only when this fragment's page is type 800.
         */
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (currentPageTypeId == 800) {
                MainActivity.dialogOpen = false;
            }
        }

        /**
         * Acts on currentPageTypeId. 802 stops the timer while a workout runs, 803 saves the edited
         * custom challenge, and 813 saves the typed height. Other types do nothing more.
         */
        @Override
        public void onPause() {
            super.onPause();
            int type = currentPageTypeId;
            if (type != 802) {
                if (type != 803) {
                    if (type == 813) {
                        MainActivity.saveBmiHeight(getActivity());
                    }
                } else {
                    // An empty field counts as 0, which then fails validation.
                    int daysTotal;
                    if (daysTotalInput.getEditText().getText().length() > 0) {
                        daysTotal = InputUtils.parseIntField(daysTotalInput);
                    } else {
                        daysTotal = 0;
                    }
                    int daysRest;
                    if (daysRestInput.getEditText().getText().length() > 0) {
                        daysRest = InputUtils.parseIntField(daysRestInput);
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
                        String[] args = {String.valueOf(MainActivity.currentMyChallengeId)};
                        // Only the row for myChallengeId is updated. The challenges are then
                        // reloaded so the change shows.
                        MainActivity.database.update("my_challenge", values, "my_challenge_id = ?", args);
                        MainActivity.reloadMyChallenges(getActivity());
                    }
                }
            } else if (MainActivity.workoutStarted) {
                stopTimer();
            }
        }

        /**
         * Runs on every resume and reapplies the chosen colour theme, because the color preference
         * may have changed while another screen was open.
         */
        @Override
        public void onResume() {
            super.onResume();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

            int[] colors = new PreferenceColorResolver(
                            getActivity(), prefs.getString("pref_general_color", "Default"), 1)
                    .resolveColors();
            themeColor = colors[0];
            themeTextColor = colors[1];
            float[] hsv = new float[3];
            // The status and navigation bars get the theme colour with its brightness scaled by
            // 0.8, so a V of 1.0 becomes 0.8.
            Color.colorToHSV(themeColor, hsv);
            hsv[2] *= 0.8f;
            getActivity().getWindow().setStatusBarColor(Color.HSVToColor(hsv));
            getActivity().getWindow().setNavigationBarColor(Color.HSVToColor(hsv));
            // Each time the page resumes, it starts scrolled to the top.
            scrollView.scrollTo(0, 0);
            // Page 802 is the workout screen, and it keeps the app bar collapsed. Every other page
            // expands it.
            if (currentPageTypeId == 802) {
                appBar.setExpanded(false, true);
            } else {
                appBar.setExpanded(true, true);
            }
            // The workout screen hides the toolbar further down, so it skips all toolbar and
            // button tinting.
            if (currentPageTypeId != 802) {
                toolbar.setBackgroundColor(themeColor);
                toolbar.setTitleTextColor(themeTextColor);
                doneButton.setBackgroundTintList(ColorStateList.valueOf(themeColor));
                playButton.setBackgroundTintList(ColorStateList.valueOf(themeColor));
                bmiFab.setBackgroundTintList(ColorStateList.valueOf(themeColor));
                doneButton.setColorFilter(themeTextColor);
                playButton.setColorFilter(themeTextColor);
                bmiFab.setColorFilter(themeTextColor);
                float[] hsv2 = new float[3];
                Color.colorToHSV(themeColor, hsv2);
                // The ripple is brighter than the button, so a V of 0.6 becomes 0.9.
                hsv2[2] *= 1.5F;
                doneButton.setRippleColor(Color.HSVToColor(hsv2));
                playButton.setRippleColor(Color.HSVToColor(hsv2));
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
                    if (drawerToggle.isDrawerIndicatorEnabled()) {
                        drawerToggle.setDrawerIndicatorEnabled(false);
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }
                    // The drawable is black. It is used as it is unless the theme text colour is
                    // white, in which case it is tinted white with SRC_ATOP.
                    if (themeTextColor != getResources().getColor(R.color.tdfc_White)) {
                        toolbar.setNavigationIcon(R.drawable.ic_round_arrow_back_24_black);
                    } else {
                        Drawable d = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_round_arrow_back_24_black);
                        d.setColorFilter(getResources().getColor(R.color.tdfc_White), PorterDuff.Mode.SRC_ATOP);
                        toolbar.setNavigationIcon(d);
                    }
                } else {
                    if (!drawerToggle.isDrawerIndicatorEnabled()) {
                        actionBar.setDisplayHomeAsUpEnabled(false);
                        drawerToggle.setDrawerIndicatorEnabled(true);
                    }
                    if (themeTextColor != getResources().getColor(R.color.tdfc_White)) {
                        toolbar.setNavigationIcon(R.drawable.ic_round_menu_24_black);
                    } else {
                        Drawable d = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_round_menu_24_black);
                        d.setColorFilter(getResources().getColor(R.color.tdfc_White), PorterDuff.Mode.SRC_ATOP);
                        toolbar.setNavigationIcon(d);
                    }
                }
                if (themeTextColor == getResources().getColor(R.color.tdfc_White)) {
                    // These menu items are not on every toolbar menu, so each lookup is checked
                    // before its icon is set.
                    if (toolbar.getMenu().findItem(R.id.action_settings) != null) {
                        Drawable d = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_round_settings_24_black);
                        d.setColorFilter(getResources().getColor(R.color.tdfc_White), PorterDuff.Mode.SRC_ATOP);
                        toolbar.getMenu().findItem(R.id.action_settings).setIcon(d);
                    }
                    if (toolbar.getMenu().findItem(R.id.action_coffee) != null) {
                        Drawable d = AppCompatResources.getDrawable(getActivity(), R.drawable.ic_round_local_drink_24_black);
                        d.setColorFilter(getResources().getColor(R.color.tdfc_White), PorterDuff.Mode.SRC_ATOP);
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
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
                // The workout starts by pressing next, but only when no ad has been shown and the
                // pause button is not already visible.
                if (!workoutStarted && saveButton.getVisibility() != View.VISIBLE) {
                    nextButton.performClick();
                }
            }
            if (currentPageTypeId == 803) {
                nameInput.getEditText().setText(myChallenges[challengeIndex].title);
                daysTotalInput.getEditText().setText(myChallenges[challengeIndex].totalDays.toString());
                daysRestInput.getEditText().setText(myChallenges[challengeIndex].daysRest.toString());
                exercisesPerDayInput.getEditText().setText(myChallenges[challengeIndex].exercisesPerDay.toString());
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
        public void onStart() {
            super.onStart();
            if (currentPageTypeId == 802) {
                // The screen stays awake only while the workout page is in the foreground. The
                // flag is cleared again in onStop.
                getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // This redraws the exercise that was showing before the pause, if there was one.
                if (shownExerciseId != -1) showExercise(shownExerciseId, isRepBased);
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            // This undoes the fullscreen workout state so that other pages get their bars back.
            if (currentPageTypeId == 802) {
                // The bottom bar is restored only when it was shown in the first place.
                if (largeScreen) bottomBar.setVisibility(View.VISIBLE);
                scrollView.setNestedScrollingEnabled(true);
                toolbar.setVisibility(View.VISIBLE);
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // The image is cleared so that the animated or bitmap drawable is not held while
                // the page is away.
                if (exerciseImage != null) {
                    exerciseImage.setImageDrawable(null);
                    exerciseImage.setImageBitmap(null);
                }
                getActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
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
                // This is set before onCreateView runs, so the rebuilt page can tell it is a rebuild and not
                // a first show.
                configChanged = true;
                // Rebuild the page so it picks up the new configuration
                ViewGroup container = (ViewGroup) getView();
                container.removeAllViewsInLayout();
                container.addView(onCreateView(getActivity().getLayoutInflater(), container, null));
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
            customCompletedCount = 0;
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
            LinkedHashMap<String, FirebaseWorkoutResult> resultsById = new LinkedHashMap<>();
            FirebaseWorkoutResult result;
            while (cursor.moveToNext()) {
                result = new FirebaseWorkoutResult();
                result.setWorkoutId(cursor.getInt(cursor.getColumnIndexOrThrow("my_challenge_id")));
                result.setDateTime(cursor.getLong(cursor.getColumnIndexOrThrow("challenge_result_datetime")));
                result.setDaysCompleted(cursor.getInt(cursor.getColumnIndexOrThrow("challenge_result_days_completed")));
                result.setExerciseCount(cursor.getInt(cursor.getColumnIndexOrThrow("ExerciseCount")));
                resultsById.put(String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("challenge_result_id"))), result);
            }
            cursor.close();
            // Results are newest first, so the first days value seen per challenge is the latest one
            for (Map.Entry<String, FirebaseWorkoutResult> entry : resultsById.entrySet()) {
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
                } else if (result.getWorkoutId().intValue() > 100) customCompletedCount++;
            }
        }

        // Position of the challenge with the given id, or -1 when the id is not positive
        public int findChallengeIndex(int id) {
            // The search stops only on a match, so a positive id must belong to some entry of
            // myChallenges.
            int index = -1;
            if (id > 0) {
                boolean found = false;
                while (!found) {
                    index++;
                    if (myChallenges[index].id.intValue() == id) found = true;
                }
            }
            return index;
        }

        // Position of the exercise with the given id, or -1 when the id is not positive
        public int findExerciseIndex(int id) {
            // The search stops only on a match, so a positive id must belong to some entry of
            // exercises.
            int index = -1;
            if (id > 0) {
                boolean found = false;
                while (!found) {
                    index++;
                    if (exercises[index].id.intValue() == id) found = true;
                }
            }
            return index;
        }

        public void vibrateAndSpeak(String message) {
            // Vibration is on unless the preference has been turned off. The buzz is a single 500
            // ms pulse at the default amplitude.
            if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("pref_general_vibrate", true)) {
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        vibrator.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE));
                    else vibrator.vibrate(500L);
            }
            if (voiceEnabled) {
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
            // When isRepBased is set, no countdown thread is started and the bar is shown as full
            // straight away.
            if (!isRepBased) {
                timerThread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // An interrupt during sleep throws and ends the thread. An interrupt
                            // between sleeps ends the loop at this check.
                            while (!Thread.interrupted()) {
                                Thread.sleep(1000L);
                                // Views may only be touched on the UI thread, so each one-second
                                // tick is posted to uiHandler.
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getActivity() != null)
                                            if (isAdded()) {
                                                // Each tick takes exactly one second off the
                                                // remaining time, however long the posted runnable
                                                // waited.
                                                remainingMillis = remainingMillis - 1000L;
                                                if (!isBreak && isExercising && voiceEnabled)
                                                    if (halfwayEnabled && remainingMillis / 1000L == durationMs / 1000L / 2L) {
                                                        if (textToSpeech != null)
                                                            textToSpeech.speak(getString(R.string.Workout_Notify_Halfway), TextToSpeech.QUEUE_FLUSH, null, "");
                                                    } else if (remainingMillis / 1000L <= countdownSeconds && remainingMillis != 0L) {
                                                        if (textToSpeech != null)
                                                            textToSpeech.speak(String.valueOf(remainingMillis / 1000L), TextToSpeech.QUEUE_FLUSH, null, "");
                                                    }
                                                // The time is shown as minutes and leftover seconds,
                                                // so 75000 ms displays as "01:15".
                                                counterText.setText(String.format(Locale.US, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(remainingMillis), TimeUnit.MILLISECONDS.toSeconds(remainingMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingMillis))));
                                                // The percentage counts elapsed time, so a duration
                                                // of 60000 with 45000 remaining gives 25.
                                                float percent = ((float) (durationMs - remainingMillis) / (float) durationMs) * 100.0F;
                                                progressBar.setProgress(Math.round(percent));
                                                // This branch is reached when the time reaches 0,
                                                // or passes it for an item of 0 seconds, which
                                                // relies on remainingMillis being whole seconds.
                                                if (remainingMillis <= 0L) {
                                                    if (timerThread != null) {
                                                        timerThread.interrupt();
                                                    }
                                                    timerRunning = false;
                                                    remainingMillis = 0L;
                                                    progressBar.setProgress(100);
                                                    repsText.setVisibility(View.GONE);
                                                    counterText.setText("00:00");
                                                    // The whistle is on unless the preference has been
                                                    // turned off. The last item at the end of its exercise
                                                    // phase gets whistle2, and every other exercise gets
                                                    // whistle1.
                                                    if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("pref_general_whistle", true)) {
                                                        if (exerciseIndex == challengeExercises.length - 1 && !isBreak && isExercising)
                                                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.whistle2);
                                                        else
                                                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.whistle1);
                                                        mediaPlayer.start();
                                                    }
                                                    // This is posted from a UI-thread runnable, so the
                                                    // new Handler is bound to the main looper and the
                                                    // finish task also runs there.
                                                    new Handler().postDelayed(new ReleasePlayerRunnable(WorkoutFragment.this), 1100L);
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
                // The flag is set before the thread starts, so a stop that comes at once still
                // interrupts it.
                timerRunning = true;
                timerThread.start();
            } else progressBar.setProgress(100);
        }

        /**
         * The buttons and the image are enabled or disabled together, so that no single control
         * can act while the others are off.
         */
        public final void setControlsEnabled(boolean enabled) {
            exerciseImage.setEnabled(enabled);
            notesButton.setEnabled(enabled);
            backButton.setEnabled(enabled);
            controlsLayout.setEnabled(enabled);
            nextButton.setEnabled(enabled);
            shareButton.setEnabled(enabled);
            saveButton.setEnabled(enabled);
        }

        /**
         * Carries the animation file name, media file name and drawable name
         * of one exercise to LoadWorkoutImageRunnable.
         */
        public class ExerciseLoadTask extends AsyncTask<Void, Void, Void> {
            public final WorkoutFragment outer = WorkoutFragment.this;
            public String animationName;
            public String mediaUrl;
            public String imageName;

            public ExerciseLoadTask(String animationName, String mediaUrl, String imageName) {
                super();
                this.animationName = animationName;
                this.mediaUrl = mediaUrl;
                this.imageName = imageName;
            }

            @Override
            public Void doInBackground(Void... voids) {
                // No work is done off the main thread here. The runnable is only posted to the UI
                // thread, and that is skipped when the fragment has no activity.
                if (WorkoutFragment.this.getActivity() != null) {
                    WorkoutFragment.this.getActivity().runOnUiThread(new LoadWorkoutImageRunnable(this));
                }
                return null;
            }

            @Override
            public void onPostExecute(Void v) {
                super.onPostExecute(v);
            }
        }

        /**
         * Builds the view for the page named in the arguments. Each page first shows or hides the
         * bottom navigation and sets the title. Pages 800, 801, 802 and 803 return early; the
         * others reach the final return.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Page history shifts one step each time a view is created. Example: after opening -1,
            // then 800, then 801, the current page is 801, history01 is 800 and history02 is -1.
            MainActivity.setPageBeforePrevious(MainActivity.getPreviousPage());
            MainActivity.setPreviousPage(MainActivity.getCurrentPage());
            MainActivity.setCurrentPage(getArguments().getInt("main_fragment_number"));
            currentPageTypeId = MainActivity.getCurrentPage();
            MainActivity.getNavigationView().setCheckedItem(com.syrotec.thirtydayfitchallenges.R.id.nav_uncheckall);
            if (MainActivity.isLargeScreen()) {
                // All tablet rail icons are tinted first; the icon of the page being opened is
                // recolored with colorPrimary further down.
                MainActivity.getHomeIcon().setColorFilter(-1979711488, PorterDuff.Mode.MULTIPLY);
                MainActivity.getTrophiesIcon().setColorFilter(-1979711488, PorterDuff.Mode.MULTIPLY);
                MainActivity.getBmiIcon().setColorFilter(-1979711488, PorterDuff.Mode.MULTIPLY);
            }
            // Each of the three activity buttons is hidden here; pages that need one call show() on it
            // further down.
            MainActivity.getDoneButton().hide();
            MainActivity.getPlayButton().hide();
            MainActivity.getBmiFab().hide();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

            //- Restore the current state when the fragment is recreated without history
            if (MainActivity.getPreviousPage() == 0 && MainActivity.getCurrentPage() != -1) {
                // Static page fields start at 0, so history01 of 0 means this process recorded no
                // earlier page. Any page but home then needs the shared state rebuilt: the saved
                // challenge id (default 1), exercise 23, day 1, and both catalogues if they are
                // still null.
                MainActivity.setChallengeId(prefs.getInt("currentMyChallengeID", 1));
                MainActivity.setCurrentExerciseId(23);
                MainActivity.setCurrentDayNumber(1);
                if (MainActivity.getExercises() == null) {
                    MainActivity.loadExercises(getActivity());
                }
                if (MainActivity.getMyChallenges() == null) {
                    MainActivity.loadMyChallenges(getActivity());
                }
                FirebaseCrashlytics.getInstance().setCustomKey("onCreateView hotfix", "iRootViewPage_history_02=" + MainActivity.getPageBeforePrevious()
                        + " ; iRootViewPage_history_01=" + MainActivity.getPreviousPage()
                        + " ; iRootViewPage=" + MainActivity.getCurrentPage()
                        + " ; iRootViewPage_FRAGMENT=" + currentPageTypeId
                        + " ; currentMyChallengeID=" + MainActivity.getChallengeId()
                        + " ; currentExerciseID=" + MainActivity.getCurrentExerciseId()
                        + " ; currentMyChallengeDayNumber=" + MainActivity.getCurrentDayNumber()
                        + " ; currentMyChallengeElementPosition=" + challengeIndex
                        + " ; MyChallenge =" + (MainActivity.getMyChallenges() == null ? "NULL" : "NOT NULL")
                        + " ; Exercise =" + (MainActivity.getExercises() != null ? "NOT NULL" : "NULL") + " ; ");
            }
            // && binds tighter than ||. Page 803 always reloads the challenge list. Page 801
            // reloads it only when the previous page was 804 or 805, the pages that write the
            // exercise list to the database.
            if (currentPageTypeId == 803 || currentPageTypeId == 801
                    && (MainActivity.getPreviousPage() == 804 || MainActivity.getPreviousPage() == 805)) {
                MainActivity.loadMyChallenges(getActivity());
            }
            if (MainActivity.getMyChallenges() != null) {
                challengeIndex = findChallengeIndex(MainActivity.getChallengeId());
            }
            // A negative index falls back to the first challenge, so later array reads don't use a
            // negative index.
            if (challengeIndex < 0) {
                challengeIndex = 0;
            }
            View view = null;

            if (currentPageTypeId == -1) {         //Home
                if (MainActivity.isLargeScreen()) {
                    MainActivity.getHomeIcon().setColorFilter(getResources().getColor(com.syrotec.thirtydayfitchallenges.R.color.colorPrimary));
                } else {
                    MainActivity.getBottomNavigation().setVisibility(View.VISIBLE);
                    MainActivity.getBottomNavigation().animate().translationY(0.0F);
                    MainActivity.getBottomNavigation().getMenu().findItem(com.syrotec.thirtydayfitchallenges.R.id.action_BottomNavigationView_Home).setChecked(true);
                }
                MainActivity.getNavigationView().setCheckedItem(com.syrotec.thirtydayfitchallenges.R.id.nav_home);
                getActivity().setTitle(getString(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_Home));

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
                    int mostDaysCompleted = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                    cursor.close();

                    Cursor cursor1 = MainActivity.getDatabase().rawQuery("SELECT COUNT(1) FROM challenge_result_exercise_list LIMIT 1;", null);
                    int exerciseRowCount = cursor1.moveToFirst() ? cursor1.getInt(0) : 0;
                    cursor1.close();

                    if (mostDaysCompleted >= 5 && exerciseRowCount >= 5) {
                        MainActivity.getRatingTrigger().performClick();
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
                WorkoutDay[] myChallenges_Unlocked = buildChallenges(getActivity());
                recyclerView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_FragmentMain);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(com.syrotec.thirtydayfitchallenges.R.integer.fragmentmain_grid_columns)));
                // Challenge ids of 10 or more are passed as 10.
                recyclerView.scrollToPosition(MainActivity.getChallengeId() >= 10 ? 10 : MainActivity.getChallengeId());

                mainAdapter = new WorkoutAdapter(
                        MainActivity.isProUnlocked(),
                        MainActivity.getProPrice(),
                        MainActivity.getProSalePrice(),
                        MainActivity.isSaleActive(),
                        MainActivity.isBeachBodyOwned(),
                        MainActivity.isDarkMode(),
                        MainActivity.isAutoStart(),
                        MainActivity.isChestArmsOwned(),
                        MainActivity.isLegsButtOwned(),
                        freeSampleValid,
                        myChallenges_Unlocked,
                        MainActivity.getChallengeIds(),
                        MainActivity.getLastResultDays(),
                        new WorkoutAdapter.WorkoutListener() {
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
                                            MainActivity.purchaseTrigger.performClick();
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
                                                    selectOption(WorkoutFragment.this, 803);
                                                    return;
                                                }
                                                // A locked custom challenge only shows the pro
                                                // snackbar. The bottom bar is made visible again
                                                // first.
                                                MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
                                                MainActivity.bottomNavigation.animate().translationY(0.0F);
                                                Snackbar snackbar = Snackbar.make(clickedView, com.syrotec.thirtydayfitchallenges.R.string.iab_pro_00_snackbar, Snackbar.LENGTH_LONG);
                                                snackbar.setAction(MainActivity.proPrice, new ProButtonClickListener(WorkoutFragment.this));
                                                snackbar.show();
                                                return;
                                            }
                                        }

                                        int challengeId = MainActivity.currentMyChallengeId;
                                        // -3 opens another app by package name instead of a
                                        // challenge.
                                        if (challengeId == -3) {
                                            MainActivity.openAppOrStore("com.syrotec.sevenminutehomeworkouts", WorkoutFragment.this.getActivity(), true, true);
                                        } else {
                                            WorkoutFragment.this.challengeIndex = WorkoutFragment.this.findChallengeIndex(challengeId);
                                            // && binds tighter than ||. This branch runs when no
                                            // restart was requested and the status is not 3, or
                                            // for any challenge id of 0 or below. Every other case
                                            // ends in the restart confirmation below.
                                            if (!restartRequested && MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].kind != 3
                                                    || MainActivity.currentMyChallengeId <= 0) {
                                                int status = MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].kind;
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
                                                                MainActivity.workoutExercises = null;
                                                                // workoutExercises is built in the same order as the
                                                                // challenge's exercise list, with one catalogue
                                                                // entry per exercise id, duplicates included.
                                                                MainActivity.workoutExercises = new Exercise[MainActivity.challengeExercises.length];
                                                                for (int i = 0; i < MainActivity.challengeExercises.length; i++) {
                                                                    MainActivity.workoutExercises[i] = MainActivity.exercises[WorkoutFragment.this.findExerciseIndex(MainActivity.challengeExercises[i].id)];
                                                                }

                                                                //- Challenge 5 shows every exercise once, sorted by name
                                                                if (MainActivity.currentMyChallengeId == 5) {
                                                                    // Keeps the first occurrence of each id, in its
                                                                    // original order. The first pass only sizes the
                                                                    // result; the second copies. Example: ids 3, 7, 3, 9
                                                                    // give 3, 7, 9.
                                                                    SparseBooleanArray found = new SparseBooleanArray();
                                                                    for (int i = 0; i < MainActivity.workoutExercises.length; i++) {
                                                                        if (!found.get(MainActivity.workoutExercises[i].id)) {
                                                                            found.append(MainActivity.workoutExercises[i].id, true);
                                                                        }
                                                                    }

                                                                    Exercise[] uniqueExercises = new Exercise[found.size()];
                                                                    SparseBooleanArray copied = new SparseBooleanArray();
                                                                    int count = 0;
                                                                    for (int i = 0; i < MainActivity.workoutExercises.length; i++) {
                                                                        if (!copied.get(MainActivity.workoutExercises[i].id)) {
                                                                            copied.append(MainActivity.workoutExercises[i].id, true);
                                                                            System.arraycopy(MainActivity.workoutExercises, i, uniqueExercises, count, 1);
                                                                            count++;
                                                                        }
                                                                    }
                                                                    MainActivity.workoutExercises = uniqueExercises;

                                                                    // Each swap breaks out and restarts the scan from
                                                                    // the start. The loop ends after a full pass with no
                                                                    // swap, leaving names in ascending String.compareTo
                                                                    // order, which is case-sensitive.
                                                                    boolean swapped = true;
                                                                    while (swapped) {
                                                                        swapped = false;
                                                                        for (int j = 0; j < MainActivity.workoutExercises.length - 1; j++) {
                                                                            if (MainActivity.workoutExercises[j].name.compareTo(MainActivity.workoutExercises[j + 1].name) > 0) {
                                                                                Exercise swapExercise = MainActivity.workoutExercises[j];
                                                                                MainActivity.workoutExercises[j] = MainActivity.workoutExercises[j + 1];
                                                                                MainActivity.workoutExercises[j + 1] = swapExercise;
                                                                                swapped = true;
                                                                                break;
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                                if (MainActivity.allExercisesAvailable(WorkoutFragment.this.getActivity(), MainActivity.workoutExercises)) {
                                                                    FirebaseCrashlytics.getInstance().setCustomKey("onCreateView hotfix possible culprit",
                                                                            "iRootViewPage_history_02=" + MainActivity.pageBeforePrevious
                                                                            + " ; iRootViewPage_history_01=" + MainActivity.previousPage
                                                                            + " ; iRootViewPage=" + MainActivity.currentPage
                                                                            + " ; currentMyChallengeID=" + MainActivity.currentMyChallengeId
                                                                            + " ; currentExerciseID=" + MainActivity.currentExerciseId
                                                                            + " ; currentMyChallengeDayNumber=" + MainActivity.currentDayNumber
                                                                            + " ; currentMyChallengeElementPosition=" + WorkoutFragment.this.challengeIndex
                                                                            + " ; MyChallenge =" + (MainActivity.myChallenges == null ? "NULL" : "NOT NULL")
                                                                            + " ; Exercise =" + (MainActivity.exercises != null ? "NOT NULL" : "NULL")
                                                                            + " ; Exercise_WorkoutInformation.length=" + MainActivity.workoutExercises.length
                                                                            + " ; isUnlocked=" + isUnlocked + " ; ");
                                                                    selectOption(WorkoutFragment.this, 800);
                                                                    break;
                                                                }
                                                                // When images are not available, the gifTaskTrigger click
                                                                // handler is run instead of opening page 800.
                                                                MainActivity.gifTaskTrigger.performClick();
                                                                break;
                                                            }
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                } else {
                                                    String[] arrayPlanPaces = WorkoutFragment.this.getResources().getStringArray(com.syrotec.thirtydayfitchallenges.R.array.MyPlan_Level_entries);
                                                    AlertDialog.Builder builder0_0 = new AlertDialog.Builder(WorkoutFragment.this.getActivity());
                                                    // which is the chosen entry index and is stored as
                                                    // the level as is. The level scaling on page 800
                                                    // handles levels 0 to 4. Status becomes 2 in memory
                                                    // and in the database, so the next tap opens the
                                                    // workout.
                                                    builder0_0.setSingleChoiceItems(arrayPlanPaces, -1, (dialog_00, which) -> {
                                                        //Select MyPlanPace and Save
                                                        MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].kind = 2;
                                                        ChallengeColumnUpdater.updateStatus(MainActivity.database, MainActivity.currentMyChallengeId, 2);
                                                        MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].level = which;
                                                        ChallengeColumnUpdater.updateLevel(MainActivity.database, MainActivity.currentMyChallengeId, which);
                                                        MainActivity.refreshRequested = true;
                                                        scheduleSave(WorkoutFragment.this.getActivity());
                                                        dialog_00.dismiss();
                                                    });
                                                    builder0_0.setOnCancelListener(dialog -> { });
                                                    builder0_0.create().show();
                                                }
                                            } else {
                                                //- Workout Completed - Notify User on Restart
                                                AlertDialog.Builder builder_00 = new AlertDialog.Builder(WorkoutFragment.this.getActivity());
                                                builder_00.setMessage(com.syrotec.thirtydayfitchallenges.R.string.MyPlanItem_Restart_Confirmation_Message);
                                                builder_00.setPositiveButton(android.R.string.yes, (dialog, which) -> {
                                                    int selectedId = MainActivity.currentMyChallengeId;
                                                    // On restart, built-in challenges (1 to 100) go back
                                                    // to status 1 so a level is chosen again. Custom
                                                    // ones go back to status 2 and keep their level.
                                                    if (selectedId >= 1 && selectedId <= 100) {
                                                        MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].kind = 1;
                                                        ChallengeColumnUpdater.updateStatus(MainActivity.database, MainActivity.currentMyChallengeId, 1);
                                                    } else {
                                                        MainActivity.myChallenges[WorkoutFragment.this.challengeIndex].kind = 2;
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

                                                        String[] exerciseListArgs = {String.valueOf(resultId)};
                                                        MainActivity.database.delete("challenge_result_exercise_list", "challenge_result_id = ?", exerciseListArgs);

                                                        String[] resultArgs = {String.valueOf(resultId)};
                                                        MainActivity.database.delete("challenge_result", "challenge_result_id = ?", resultArgs);
                                                    } else {
                                                        MainActivity.currentDayNumber = 0;
                                                    }

                                                    MainActivity.refreshRequested = true;
                                                    scheduleSave(WorkoutFragment.this.getActivity());
                                                    dialog.dismiss();
                                                });
                                                builder_00.setNegativeButton(android.R.string.no, (dialog, which) -> {
                                                    //Nothing Done
                                                    dialog.dismiss();
                                                });
                                                AlertDialog alertDialog_Prompt_Confirm_Restart_00 = builder_00.create();
                                                alertDialog_Prompt_Confirm_Restart_00.show();
                                                TextView textView_AlertDialog_Prompt_Confirm_Restart_00 = alertDialog_Prompt_Confirm_Restart_00.findViewById(android.R.id.message);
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

            } else if (currentPageTypeId == 800) {      //Workout Information
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);

                //- Set the custom title
                getActivity().setTitle(MainActivity.getMyChallenges()[challengeIndex].getTotalDays() + " "
                        + getString(com.syrotec.thirtydayfitchallenges.R.string.generic_Day) + " - "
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
                    counts[i] = countMin + getString(com.syrotec.thirtydayfitchallenges.R.string.HEX_arrow_right) + countMax + " "
                            + (MainActivity.getChallengeExercises()[i].getCountTypeId() == 1
                            ? getString(com.syrotec.thirtydayfitchallenges.R.string.generic_rep)
                            : getString(com.syrotec.thirtydayfitchallenges.R.string.generic_sec));
                }
                if (MainActivity.getChallengeId() == 5) {
                    for (int i = 0; i < MainActivity.getChallengeExercises().length; i++) {
                        counts[i] = "";
                    }
                }

                recyclerView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_WorkoutInformation_Exercise);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                // The saved position is used once and then reset to 0. A later page starts at 0
                // unless a click sets the position again.
                recyclerView.scrollToPosition(MainActivity.getCurrentPosition());
                MainActivity.setCurrentPosition(0);
                Exercise[] informationExercises = MainActivity.getWorkoutExercises() == null ? new Exercise[0] : MainActivity.getWorkoutExercises();
                recyclerView.setAdapter(new ExerciseAdapter(informationExercises, counts, MainActivity.getExternalFilesPath(),
                        new ExerciseAdapter.ExerciseClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position, int exerciseId) {
                                try {
                                    switch (itemView.getId()) {
                                        case com.syrotec.thirtydayfitchallenges.R.id.imageButton_WorkoutInformationExerciseItem_Play:
                                            MainActivity.currentExerciseId = exerciseId;
                                            MainActivity.currentPosition = position;
                                            selectOption(WorkoutFragment.this, 801);
                                            break;
                                        case com.syrotec.thirtydayfitchallenges.R.id.imageButton_WorkoutInformationExerciseItem_Search:
                                            try {
                                                // The YouTube app is tried first.
                                                // ActivityNotFoundException falls back to a search
                                                // on the mobile site in a browser.
                                                Intent intent = new Intent("android.intent.action.SEARCH");
                                                intent.setPackage("com.google.android.youtube");
                                                intent.putExtra("query", String.format(Locale.US,
                                                        WorkoutFragment.this.getString(com.syrotec.thirtydayfitchallenges.R.string.WorkoutInformation_YouTube_search_suffix),
                                                        MainActivity.exercises[WorkoutFragment.this.findExerciseIndex(exerciseId)].name));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                WorkoutFragment.this.startActivity(intent);
                                            } catch (ActivityNotFoundException e) {
                                                //- No YouTube app, search in the browser instead
                                                Intent intent = new Intent("android.intent.action.VIEW");
                                                // Spaces in the exercise name are written as %20 for
                                                // the URL.
                                                intent.setData(Uri.parse("https://m.youtube.com/results?q="
                                                        + MainActivity.exercises[WorkoutFragment.this.findExerciseIndex(exerciseId)].name.replace(" ", "%20")));
                                                WorkoutFragment.this.startActivity(intent);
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

                String[] dailySummary = new WorkoutScheduleBuilder().buildDayDescriptions(getActivity(), MainActivity.getMyChallenges()[challengeIndex], 0);
                recyclerView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_WorkoutInformation_Daily);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // currentDayNumber is 1-based; the list and the highlighted row are 0-based.
                recyclerView.scrollToPosition(MainActivity.getCurrentDayNumber() - 1);
                WorkoutDailyAdapter dailyAdapter = new WorkoutDailyAdapter(MainActivity.getCurrentDayNumber() - 1, dailySummary,
                        new WorkoutInfoPopup());
                recyclerView.setAdapter(dailyAdapter);
                MainActivity.getPlayButton().show();
                return view;

            } else if (currentPageTypeId == 801) {    //Exercise Preview
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);

                //- Set the custom title
                getActivity().setTitle(getString(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_PreviewExercise));

                //- Create the view from the layout
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.fragment_exercise, container, false);

                //- Cache the view components for later use
                TextView tv_FragmentExercise_ExerciseName = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentExercise_ExerciseName);
                lowMemoryText = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentExercise_LowMemory);
                animationImage = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageView_FragmentExercise_Animation);

                //- Retrieve the Workout from the Database to Populate the rootView's subviews
                int k = findExerciseIndex(MainActivity.getCurrentExerciseId());
                tv_FragmentExercise_ExerciseName.setText(MainActivity.getExercises()[k].getName());
                lowMemoryText.setOnClickListener(v -> {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(MainActivity.webHost + "/appware/img/exercise/" + MainActivity.exercises[k].url));
                    startActivity(intent);
                });

                String st_AnimationFileName = MainActivity.getExercises()[k].getAnimationFileName();
                String st_MediaUrl = MainActivity.getExercises()[k].getMediaUrl();
                String st_ExerciseType = MainActivity.getExercises()[k].getExerciseType();

                // A mirror value of 1 flips the animation horizontally; any other value shows it
                // unflipped.
                animationImage.setScaleX(MainActivity.getExercises()[k].getMirror() == 1 ? -1.0F : 1.0F);

                Exercise[] previewExercises = {MainActivity.getExercises()[k]};
                // Missing images: the single exercise is put into the shared list before the
                // download trigger is clicked.
                if (!MainActivity.allExercisesAvailable(getActivity(), previewExercises)) {    //Download the images if needed
                    MainActivity.setWorkoutExercises(null);
                    MainActivity.setWorkoutExercises(previewExercises);
                    MainActivity.getGifTaskTrigger().performClick();
                }

                //- Load Images in the background
                ExerciseLoadTask task = new ExerciseLoadTask(st_AnimationFileName, st_MediaUrl, st_ExerciseType);
                task.execute();
                return view;

            } else if (currentPageTypeId == 802) {        //Workout
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);

                //- Set the custom title
                getActivity().setTitle(MainActivity.getMyChallenges()[challengeIndex].getTitle());

                //- Create rootView for the Layout
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.fragment_workout, container, false);

                //- Save Preferences for Quicker Access
                voiceEnabled = prefs.getBoolean("pref_voice_voice", true);
                halfwayEnabled = prefs.getBoolean("pref_voice_halfway", true);
                // The preference is stored as a string. It must parse as a decimal int, or
                // parseInt throws here. The default is 7.
                countdownSeconds = Integer.parseInt(prefs.getString("pref_voice_countdown", "7"));

                // The language comes from appLocale. On init failure nothing is configured.
                textToSpeech = new TextToSpeech(getActivity(), status -> {
                    if (status == TextToSpeech.SUCCESS) {
                        textToSpeech.setLanguage(new Locale(MainActivity.appLocale.split("_")[0], MainActivity.appLocale.contains("_") ? MainActivity.appLocale.split("_")[1] : ""));
                        textToSpeech.setSpeechRate(1.2F);   // a bit faster than normal
                        if (isBreak || isExercising) {
                            settingsButton.setVisibility(View.VISIBLE);
                        }
                    }
                });

                //- Grab CurrentExercise content and Update it.
                titleText = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_WorkoutName);
                repsText = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_Reps);
                counterText = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_CountDownTimer);
                countText = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_ExerciseCount);
                workoutLowMemoryText = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_LowMemory);
                exerciseNameText = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_ExerciseName);
                progressBar = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.progressBar_FragmentWorkout_Circular);
                exerciseImage = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageView_FragmentWorkout_Animation);
                notesButton = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageButton_FragmentWorkout_Notes);
                backButton = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.fab_FragmentWorkout_Back);
                controlsLayout = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.relativeLayout_FragmentWorkout_PlayPause);
                nextButton = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.fab_FragmentWorkout_Next);
                shareButton = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.fab_FragmentWorkout_Share);
                saveButton = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.fab_FragmentWorkout_Save);
                weightValueText = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_WeightValue);
                weightUnitText = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_FragmentWorkout_WeightLabel);
                weightCard = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.cardView_FragmentWorkout_Weight);
                settingsButton = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.fab_FragmentWorkout_VSV);

                //- Fill textViews and color the buttons
                titleText.setText(getString(com.syrotec.thirtydayfitchallenges.R.string.generic_Day) + " "
                        + String.format(Locale.US, "%1$d/%2$d", MainActivity.getCurrentDayNumber(),
                        MainActivity.getMyChallenges()[challengeIndex].getTotalDays()) + " - "
                        + MainActivity.getMyChallenges()[challengeIndex].getTitle());
                backButton.setBackgroundTintList(ColorStateList.valueOf(MainActivity.getThemeColor()));
                nextButton.setBackgroundTintList(ColorStateList.valueOf(MainActivity.getThemeColor()));
                shareButton.setBackgroundTintList(ColorStateList.valueOf(MainActivity.getThemeColor()));
                saveButton.setBackgroundTintList(ColorStateList.valueOf(MainActivity.getThemeColor()));
                settingsButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(com.syrotec.thirtydayfitchallenges.R.color.tdfc_CircularSecondaryProgressColor)));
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
                String colorName = prefs.getString("pref_general_color", "Default");
                int progressDrawable;
                if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Default))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_default;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Red))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_red;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_DeepOrange))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_deeporange;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Orange))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_orange;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Amber))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_amber;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Yellow))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_yellow;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Lime))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_lime;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_LightGreen))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_lightgreen;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Green))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_green;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Teal))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_teal;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Turquoise))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_turquoise;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Cyan))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_cyan;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Blue))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_blue;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_DarkBlue))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_darkblue;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Purple))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_purple;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Violet))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_violet;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Magenta))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_magenta;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_DeepPink))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_deeppink;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Crimson))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_crimson;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Brown))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_brown;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Gray))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_gray;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_Black))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_black;
                } else if (colorName.equals(getString(com.syrotec.thirtydayfitchallenges.R.string.pref_color_White))) {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_white;
                } else {
                    progressDrawable = com.syrotec.thirtydayfitchallenges.R.drawable.circular_progress_bar_default;
                }
                progressBar.setProgressDrawable(ContextCompat.getDrawable(getActivity(), progressDrawable));

                //- Get updated exercise list
                MainActivity.setChallengeExercises(null);
                MainActivity.setChallengeExercises(MainActivity.getMyChallenges()[challengeIndex].getExercises());

                //- Keep only the exercises scheduled for today
                int counter = 0;
                for (int i = 0; i < MainActivity.getChallengeExercises().length; i++) {
                    // buildSchedule returns one value per day. -1 at index currentDayNumber - 1
                    // means the exercise is not scheduled that day. currentDayNumber must be at
                    // least 1 for the index to be valid.
                    if (new WorkoutScheduleBuilder().interpolateDayValues(MainActivity.getMyChallenges()[challengeIndex].getTotalDays(),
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
                    WorkoutDay.Exercise[] tempArray = new WorkoutDay.Exercise[counter];
                    int k = 0;
                    for (int j = 0; j < MainActivity.getChallengeExercises().length; j++) {
                        if (new WorkoutScheduleBuilder().interpolateDayValues(MainActivity.getMyChallenges()[challengeIndex].getTotalDays(),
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
                            + MainActivity.getChallengeId() + " ORDER BY " + "challenge_result_datetime"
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
                    workouts[i] = MainActivity.getExercises()[findExerciseIndex(MainActivity.getChallengeExercises()[i].getId())];
                }

                recyclerView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_FragmentWorkoutTabletLeft);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.scrollToPosition(0);
                workoutAdapter = new app.workout.WorkoutAdapter(workouts);
                recyclerView.setAdapter(workoutAdapter);

                if (MainActivity.isLargeScreen()) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Landscape uses heightPixels and portrait uses widthPixels, so the list
                    // height follows the screen's shorter side in either orientation.
                    int height = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                            ? metrics.heightPixels : metrics.widthPixels;

                    ViewGroup.LayoutParams laidOutParams = recyclerView.getLayoutParams();
                    laidOutParams.height = height;
                    recyclerView.setLayoutParams(laidOutParams);
                }

                notesButton.setOnClickListener(v -> {
                    // stopTimer runs only when timerRunning is true, the same state in which the
                    // play/pause area below calls stopTimer.
                    if (timerRunning) {
                        stopTimer();
                    }
                    View notesView = LayoutInflater.from(getActivity()).inflate(com.syrotec.thirtydayfitchallenges.R.layout.fragment_workout_dialog_notes, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setView(notesView);
                    alertDialogBuilder.setIcon(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_content_paste_24_black);
                    alertDialogBuilder.setTitle(com.syrotec.thirtydayfitchallenges.R.string.Workout_Notes_Title);

                    EditText editText = notesView.findViewById(com.syrotec.thirtydayfitchallenges.R.id.editText_FragmentWorkoutDialogNotes);
                    editText.setText(notes);

                    // Saving here only updates the notes field; nothing is written to the database
                    // at this point.
                    alertDialogBuilder.setPositiveButton(com.syrotec.thirtydayfitchallenges.R.string.generic_save, (dialog, which) -> {
                        dialog.dismiss();
                        notes = editText.getText().toString().trim();
                        Toast.makeText(getActivity(), com.syrotec.thirtydayfitchallenges.R.string.Workout_Notes_ConfirmToUser, Toast.LENGTH_SHORT).show();
                    });
                    //Cancel
                    alertDialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
                    alertDialogBuilder.create().show();
                });

                //Allow Access to Exercise Animation
                workoutLowMemoryText.setOnClickListener(v -> {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(MainActivity.webHost + "/appware/img/exercise/"
                            + MainActivity.exercises[findExerciseIndex(MainActivity.challengeExercises[exerciseIndex].id)].url));
                    startActivity(intent);
                });

                backButton.setOnClickListener(v -> {
                    // Does nothing on the first exercise. The pre-decrement keeps the index and
                    // the exercise id in step.
                    if (exerciseIndex > 0) {
                        MainActivity.currentExerciseId = MainActivity.challengeExercises[--exerciseIndex].id;
                        finishExercise();
                    }
                });

                controlsLayout.setOnClickListener(v -> {
                    // Pause or resume applies only while the workout runs and time remains.
                    // Otherwise a tap on the area acts as the next button.
                    if (MainActivity.workoutStarted && remainingMillis != 0L) {
                        if (!timerRunning) {
                            startTimer();
                        } else {
                            stopTimer();
                        }
                    } else {
                        nextButton.performClick();
                    }
                });

                nextButton.setOnClickListener(v -> {
                    // exerciseIndex starts at -1, so the first tap moves to index 0. On the last
                    // exercise the index is not advanced. Instead allItemsDone is set and the
                    // exercise id becomes 0, the end-of-workout state that finishExercise receives.
                    if (exerciseIndex <= MainActivity.challengeExercises.length - 1) {
                        // The tap advances only before the workout starts, or while an exercise
                        // is on and no break is running. In every other state
                        // it calls startExercise instead.
                        if (!MainActivity.workoutStarted || (!isBreak && isExercising)) {
                            MainActivity.workoutStarted = true;
                            if (exerciseIndex < MainActivity.challengeExercises.length - 1) {
                                MainActivity.currentExerciseId = MainActivity.challengeExercises[++exerciseIndex].id;
                            } else {
                                allItemsDone = true;
                                MainActivity.currentExerciseId = 0;
                            }
                            finishExercise();
                        } else {
                            startExercise();
                        }
                    }
                });

                shareButton.setOnClickListener(v -> {
                    // The same text goes to the clipboard and to the share intent. String.format
                    // with Locale.US fills the day number, challenge name and app name.
                    String postTitle = String.format(Locale.US, getString(com.syrotec.thirtydayfitchallenges.R.string.share_workout_body),
                            MainActivity.currentDayNumber, MainActivity.myChallenges[challengeIndex].title,
                            getString(com.syrotec.thirtydayfitchallenges.R.string.app_name_nospaces)) + "\n\n"
                            + getString(com.syrotec.thirtydayfitchallenges.R.string.url_DeepLink_App) + "\n";
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(getString(com.syrotec.thirtydayfitchallenges.R.string.app_name), postTitle);
                    clipboard.setPrimaryClip(clip);

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TITLE, getString(com.syrotec.thirtydayfitchallenges.R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(com.syrotec.thirtydayfitchallenges.R.string.share_workout_subject));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, postTitle);
                    shareIntent.setType("text/plain");
                    startActivity(Intent.createChooser(shareIntent, getString(com.syrotec.thirtydayfitchallenges.R.string.share_paste_hint)));
                });

                saveButton.setOnClickListener(v -> {
                    Snackbar snackbar = Snackbar.make(v, com.syrotec.thirtydayfitchallenges.R.string.Workout_Saved_ConfirmToUser, Snackbar.LENGTH_LONG);
                    snackbar.setAction("Action", null);
                    snackbar.show();
                    // The result is saved before leaving for home (-1).
                    saveWorkout(this);
                    selectOption(this, -1);
                });

                //- Vibrate, sound and voice settings popup
                settingsButton.setOnClickListener(v -> {
                    // The workout is paused before the popup opens. Dismissing the popup only
                    // closes it and does not resume the workout.
                    stopTimer();
                    Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(com.syrotec.thirtydayfitchallenges.R.layout.fragment_workout_popup_vsv);

                    ImageView iv_Vibrate = dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageView_FragmentWorkout_Vibrate);
                    ImageView iv_Sound = dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageView_FragmentWorkout_Sound);
                    ImageView iv_Voice = dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageView_FragmentWorkout_Voice);

                    SwitchCompat vibrate = dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.switch_FragmentWorkout_Vibrate);
                    SwitchCompat sound = dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.switch_FragmentWorkout_Sound);
                    SwitchCompat voice = dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.switch_FragmentWorkout_Voice);

                    TextView submitButton = dialog.findViewById(com.syrotec.thirtydayfitchallenges.R.id.button_FragmentWorkoutPopupVSV_submit);

                    SharedPreferences popupPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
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
                    vibrate.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        // Each switch writes its preference at once with commit.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                        boolean enabled;
                        if (isChecked) {
                            iv_Vibrate.setAlpha(1.0F);
                            enabled = true;
                        } else {
                            iv_Vibrate.setAlpha(0.4F);
                            enabled = false;
                        }
                        editor.putBoolean("pref_general_vibrate", enabled);
                        editor.commit();
                    });

                    sound.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                        boolean enabled;
                        if (isChecked) {
                            iv_Sound.setAlpha(1.0F);
                            iv_Sound.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_volume_up_24_black);
                            enabled = true;
                        } else {
                            iv_Sound.setAlpha(0.4F);
                            iv_Sound.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_volume_off_24_black);
                            enabled = false;
                        }
                        editor.putBoolean("pref_general_whistle", enabled);
                        editor.commit();
                    });

                    voice.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                        boolean enabled;
                        if (isChecked) {
                            iv_Voice.setAlpha(1.0F);
                            iv_Voice.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_record_voice_over_24_black);
                            enabled = true;
                        } else {
                            iv_Voice.setAlpha(0.4F);
                            iv_Voice.setImageResource(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_voice_over_off_24_black);
                            enabled = false;
                        }
                        editor.putBoolean("pref_voice_voice", enabled);
                        // Only the voice switch also updates the field this workout reads, so the
                        // change applies without rebuilding the page.
                        voiceEnabled = enabled;
                        editor.commit();
                    });

                    submitButton.setOnClickListener(v2 -> dialog.dismiss());

                    dialog.show();
                });

                //- Hide the settings button after a while
                try {
                    // The settings button hides itself 27.5 seconds after the view is created. The
                    // runnable checks settingsButton for null first.
                    timerHandler = new Handler();
                    timerRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (settingsButton != null) {
                                settingsButton.setVisibility(View.GONE);
                            }
                        }
                    };
                    timerHandler.postDelayed(timerRunnable, 27500L);
                } catch (Exception e) {
                    Log.d(MainActivity.getLogTag(), "Error hiding vibrateANDsoundANDvoice: " + e.getLocalizedMessage());
                }

                // configChanged false means a fresh start. exerciseIndex starts at -1 so the first tap
                // on next lands on index 0, and the shared workoutStarted flag is cleared with the
                // local ones.
                if (!configChanged) {
                    //- Fresh start - initialize variables
                    resumingTimer = false;
                    interstitialShown = false;
                    // shownExerciseId is static, so resetting it here also resets it for any other
                    // instance.
                    exerciseIndex = -1;
                    shownExerciseId = -1;
                    MainActivity.setWorkoutStarted(false);
                    isBreak = false;
                    isExercising = false;
                    allItemsDone = false;
                    timerRunning = false;

                    exerciseNameText.setText(com.syrotec.thirtydayfitchallenges.R.string.generic_loading);
                    weightCard.setVisibility(View.GONE);
                    shareButton.hide();
                    saveButton.hide();
                    backButton.show();
                    controlsLayout.setVisibility(View.VISIBLE);
                    nextButton.show();
                } else {
                    configChanged = false;
                    if (!allItemsDone) {
                        weightCard.setVisibility(View.GONE);
                        shareButton.hide();
                        saveButton.hide();
                        backButton.show();
                        controlsLayout.setVisibility(View.VISIBLE);
                        nextButton.show();
                        resumingTimer = true;

                        // Resuming after the view was rebuilt. In a break and not exercising: the
                        // current exercise is shown again. Exercising and not in a break:
                        // startExercise runs and the method returns early. Any other mix jumps
                        // to the last exercise, marks every item done and sets the exercise
                        // id to 0 before finishExercise. That is the same end state the next button
                        // sets after the last exercise.
                        boolean inBreak = isBreak;
                        if (!inBreak || isExercising) {
                            if (!inBreak && isExercising) {
                                startExercise();
                                // Shows a 1-based position, for example index 2 of 5 exercises as
                                // 3/5.
                                countText.setText(String.format(Locale.US, "%1$d/%2$d", exerciseIndex + 1,
                                        MainActivity.getChallengeExercises().length));
                                return view;
                            }
                            exerciseIndex = MainActivity.getChallengeExercises().length - 1;
                            allItemsDone = true;
                            MainActivity.setCurrentExerciseId(0);
                        }
                        finishExercise();
                    }
                }
                return view;

            } else if (currentPageTypeId == 803) {        //Edit My Workout
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);
                getActivity().setTitle(getString(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_EditMyWorkout));
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.my_workout, container, false);
                exerciseCountText = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_MyWorkout_Exercise);
                nameInput = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_MyWorkout_Name);
                daysTotalInput = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_MyWorkout_DaysTotal);
                daysRestInput = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_MyWorkout_DaysRest);
                exercisesPerDayInput = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_MyWorkout_ExercisesPerDay);
                Button addRemoveButton = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.button_MyWorkout_ExerciseAddRemove);
                Button sortButton = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.button_MyWorkout_ExerciseSort);
                Button deleteButton = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.button_MyWorkout_WorkoutDelete);
                Button workoutSaveButton = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.button_MyWorkout_WorkoutSave);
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
                            nameInput.setError(getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_Blank));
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
                        int daysTotal = daysTotalInput.getEditText().getText().length() > 0 ? InputUtils.parseIntField(daysTotalInput) : 0;
                        int daysRest = daysRestInput.getEditText().getText().length() > 0 ? InputUtils.parseIntField(daysRestInput) : 0;
                        boolean hasError = false;
                        if (daysTotal < 2) {
                            daysTotalInput.setError(String.format(Locale.US,
                                    getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBeAtLeast), 2));
                            hasError = true;
                        }
                        if (daysRest < 0) {
                            daysRestInput.setError(String.format(Locale.US,
                                    getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBeAtLeast), 0));
                            hasError = true;
                        }
                        //- Rest days may be at most a quarter of the total days
                        if (!hasError && (double) daysRest / daysTotal > 0.25) {
                            // Reached only when daysTotal is at least 2, so the division never
                            // divides by zero. Example: 30 days with 7 rest gives 0.233 and
                            // passes. 8 rest gives 0.267 and marks both fields.
                            daysTotalInput.setError(getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBe_GreaterThanRest));
                            daysRestInput.setError(getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBe_LessThanTotal));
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
                        int daysTotal = daysTotalInput.getEditText().getText().length() > 0 ? InputUtils.parseIntField(daysTotalInput) : 0;
                        int daysRest = daysRestInput.getEditText().getText().length() > 0 ? InputUtils.parseIntField(daysRestInput) : 0;
                        boolean hasError = false;
                        if (daysTotal < 2) {
                            daysTotalInput.setError(String.format(Locale.US,
                                    getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBeAtLeast), 2));
                            hasError = true;
                        }
                        if (daysRest < 0) {
                            daysRestInput.setError(String.format(Locale.US,
                                    getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBeAtLeast), 0));
                            hasError = true;
                        }
                        //- Rest days may be at most a quarter of the total days
                        if (!hasError && (double) daysRest / daysTotal > 0.25) {
                            // Same rule as the days-total watcher. Example: 20 days allows at most
                            // 5 rest days, since 5 / 20 = 0.25 is still accepted.
                            daysTotalInput.setError(getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBe_GreaterThanRest));
                            daysRestInput.setError(getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBe_LessThanTotal));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                });
                addRemoveButton.setOnClickListener(v -> {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    selectOption(this, 804);
                });
                sortButton.setOnClickListener(v -> {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Sorting needs at least one exercise; otherwise a warning is shown and page
                    // 805 is not opened.
                    if (MainActivity.myChallenges[challengeIndex].exercises.length == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setIcon(com.syrotec.thirtydayfitchallenges.R.drawable.ic_round_warning_24_black);
                        builder.setTitle(com.syrotec.thirtydayfitchallenges.R.string.MyWorkout_Button_Sort_AddExercisesFirst_Title);
                        builder.setMessage(com.syrotec.thirtydayfitchallenges.R.string.MyWorkout_Button_Sort_AddExercisesFirst_Message);
                        builder.setPositiveButton(android.R.string.ok, null);
                        builder.show();
                    } else {
                        selectOption(this, 805);
                    }
                });
                deleteButton.setOnClickListener(v -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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
                        MainActivity.saveCurrentMyChallengeId(getActivity());
                        selectOption(this, -1);
                    });
                    builder.setNegativeButton(android.R.string.no, (di, which) -> di.dismiss());
                    AlertDialog deleteDialog = builder.create();
                    deleteDialog.show();
                    ((TextView) deleteDialog.findViewById(android.R.id.message)).setTextSize(14.0F);
                });
                workoutSaveButton.setOnClickListener(v -> MainActivity.playButton.performClick());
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
                MainActivity.setWorkoutExercises(null);
                MainActivity.setWorkoutExercises(new Exercise[MainActivity.getChallengeExercises().length]);
                for (int i = 0; i < MainActivity.getChallengeExercises().length; i++) {
                    MainActivity.getWorkoutExercises()[i] = MainActivity.getExercises()[findExerciseIndex(MainActivity.getChallengeExercises()[i].getId())];
                }
                MainActivity.getPlayButton().show();
                return view;

            } else if (currentPageTypeId == 804) {        //Add or remove exercises of My Workout
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);
                getActivity().setTitle(getString(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_MyWorkoutExerciseAddRemove));
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.my_workout_exercise_add_remove, container, false);
                MainActivity.getDoneButton().show();
                MainActivity.setChallengeExercises(null);
                MainActivity.setChallengeExercises(MainActivity.getMyChallenges()[challengeIndex].getExercises());
                int[] exerciseIds = new int[MainActivity.getChallengeExercises().length];
                String[] counts = new String[MainActivity.getChallengeExercises().length];
                for (int i = 0; i < MainActivity.getChallengeExercises().length; i++) {
                    exerciseIds[i] = MainActivity.getChallengeExercises()[i].getId();
                    counts[i] = "" + MainActivity.getChallengeExercises()[i].getCountMin()
                            + getString(com.syrotec.thirtydayfitchallenges.R.string.HEX_arrow_right)
                            + MainActivity.getChallengeExercises()[i].getCountMax() + " "
                            + (MainActivity.getChallengeExercises()[i].getCountTypeId() == 1
                            ? getString(com.syrotec.thirtydayfitchallenges.R.string.generic_rep)
                            : getString(com.syrotec.thirtydayfitchallenges.R.string.generic_sec));
                }
                recyclerView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_MyWorkoutExerciseAddRemove);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.scrollToPosition(MainActivity.getCurrentPosition());
                MainActivity.setCurrentPosition(0);
                recyclerView.setAdapter(new ExerciseAddRemoveAdapter(MainActivity.getExercises(), exerciseIds, counts,
                        new ExerciseAddRemoveAdapter.ExerciseSelectionListener() {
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
                                        selectOption(WorkoutFragment.this, 801);
                                    }
                                } catch (Exception e) {
                                    Log.i(MainActivity.logTag, "Exception in onClick: " + e.getMessage());
                                }
                            }
                        }));

            } else if (currentPageTypeId == 805) {        //Sort exercises of My Workout
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);
                getActivity().setTitle(getString(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_MyWorkoutExerciseSort));
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.my_workout_exercise_sort, container, false);
                MainActivity.getDoneButton().show();
                MainActivity.setChallengeExercises(null);
                MainActivity.setChallengeExercises(MainActivity.getMyChallenges()[challengeIndex].getExercises());
                Exercise[] sortExercises = new Exercise[MainActivity.getChallengeExercises().length];
                String[] counts = new String[MainActivity.getChallengeExercises().length];
                for (int i = 0; i < MainActivity.getChallengeExercises().length; i++) {
                    sortExercises[i] = MainActivity.getExercises()[findExerciseIndex(MainActivity.getChallengeExercises()[i].getId())];
                    counts[i] = "" + MainActivity.getChallengeExercises()[i].getCountMin()
                            + getString(com.syrotec.thirtydayfitchallenges.R.string.HEX_arrow_right)
                            + MainActivity.getChallengeExercises()[i].getCountMax() + " "
                            + (MainActivity.getChallengeExercises()[i].getCountTypeId() == 1
                            ? getString(com.syrotec.thirtydayfitchallenges.R.string.generic_rep)
                            : getString(com.syrotec.thirtydayfitchallenges.R.string.generic_sec));
                }
                recyclerView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_MyWorkoutExerciseSort);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.scrollToPosition(MainActivity.getCurrentPosition());
                MainActivity.setCurrentPosition(0);
                recyclerView.setAdapter(new ExerciseSortAdapter(sortExercises, counts, new ExerciseSortAdapter.ExerciseSortListener() {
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
                                    selectOption(WorkoutFragment.this, 801);
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            Log.i(MainActivity.logTag, "Exception in onClick: " + e.getMessage());
                        }
                    }
                }));

            } else if (currentPageTypeId == 807) {       //Progress (Trophies)
                if (MainActivity.isLargeScreen()) {
                    MainActivity.getTrophiesIcon().setColorFilter(getResources().getColor(com.syrotec.thirtydayfitchallenges.R.color.colorPrimary));
                } else {
                    MainActivity.getBottomNavigation().setVisibility(View.VISIBLE);
                    MainActivity.getBottomNavigation().animate().translationY(0.0F);
                    MainActivity.getBottomNavigation().getMenu().findItem(com.syrotec.thirtydayfitchallenges.R.id.action_BottomNavigationView_MyChallenge).setChecked(true);
                }
                MainActivity.getNavigationView().setCheckedItem(com.syrotec.thirtydayfitchallenges.R.id.nav_trophies);
                getActivity().setTitle(getString(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_Progress));

                //Initialize the View
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.workout_trophy, container, false);
                loadWorkoutStats();       //Load WorkoutCount & ExerciseCount

                TextView workoutsCountTop = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutResult_Lifetime_Workouts_Top);
                TextView workoutsCountBottom = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutResult_Lifetime_Workouts_Bottom);
                TextView exercisesCountTop = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutResult_Lifetime_Exercises_Top);
                TextView exercisesCountBottom = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_WorkoutResult_Lifetime_Exercises_Bottom);

                workoutsCountTop.setText(String.valueOf(totalResults));
                workoutsCountBottom.setText(com.syrotec.thirtydayfitchallenges.R.string.WorkoutResult_CardView_Lifetime_Workouts);
                exercisesCountTop.setText(String.valueOf(totalExercises));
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
                trophyEntrys[0].setContent(getString(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_001_Name) + "\n"
                        + (int) e9.b_2.a(challenge1Days, MainActivity.getMyChallenges()[0].getTotalDays(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_abs, challenge1Results > 0);
                trophyEntrys[1].setContent(getString(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_002_Name) + "\n"
                        + (int) e9.b_2.a(challenge2Days, MainActivity.getMyChallenges()[1].getTotalDays(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_squat, challenge2Results > 0);
                trophyEntrys[2].setContent(getString(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_003_Name) + "\n"
                        + (int) e9.b_2.a(challenge3Days, MainActivity.getMyChallenges()[2].getTotalDays(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_plank, challenge3Results > 0);
                trophyEntrys[3].setContent(getString(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_004_Name) + "\n"
                        + (int) e9.b_2.a(challenge4Days, MainActivity.getMyChallenges()[3].getTotalDays(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_push_up, challenge4Results > 0);
                trophyEntrys[4].setContent(getString(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_005_Name) + "\n"
                        + (int) e9.b_2.a(challenge5Days, MainActivity.getMyChallenges()[4].getTotalDays(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_beach_body, challenge5Results > 0);
                trophyEntrys[5].setContent(getString(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_006_Name) + "\n"
                        + (int) e9.b_2.a(challenge6Days, MainActivity.getMyChallenges()[5].getTotalDays(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_classic_hitc, challenge6Results > 0);
                trophyEntrys[6].setContent(getString(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_007_Name) + "\n"
                        + (int) e9.b_2.a(challenge7Days, MainActivity.getMyChallenges()[6].getTotalDays(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_butt_blaster, challenge7Results > 0);
                trophyEntrys[7].setContent(getString(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_008_Name) + "\n"
                        + (int) e9.b_2.a(challenge8Days, MainActivity.getMyChallenges()[7].getTotalDays(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_bodybuilder_chest_arms, challenge8Results > 0);
                trophyEntrys[8].setContent(getString(com.syrotec.thirtydayfitchallenges.R.string.db_MyChallenge_009_Name) + "\n"
                        + (int) e9.b_2.a(challenge9Days, MainActivity.getMyChallenges()[8].getTotalDays(), 100.0) + "%",
                        "", com.syrotec.thirtydayfitchallenges.R.drawable.category_legs_butt, challenge9Results > 0);
                // The custom card adds its count line only once at least one custom challenge was
                // completed.
                trophyEntrys[9].setContent(getString(com.syrotec.thirtydayfitchallenges.R.string.WorkoutTrophy_CardView_BuiltInWorkoutCounts_Item_Custom_Title)
                                + (customCompletedCount > 0 ? "\n" + String.format(Locale.US,
                                getString(com.syrotec.thirtydayfitchallenges.R.string.WorkoutTrophy_CardView_BuiltInWorkoutCounts_Item_Description),
                                customCompletedCount) : ""),
                        getString(com.syrotec.thirtydayfitchallenges.R.string.WorkoutTrophy_CardView_BuiltInWorkoutCounts_Dialog_Description),
                        com.syrotec.thirtydayfitchallenges.R.drawable.category_custom, customCompletedCount > 0);

                RecyclerView trophyRecyclerView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_WorkoutTrophy_BuiltInWorkoutCounts);
                trophyRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(com.syrotec.thirtydayfitchallenges.R.integer.cardviewtrophy_grid_columns)));
                trophyRecyclerView.scrollToPosition(0);
                trophyRecyclerView.setAdapter(new TrophyAdapter(trophyEntrys, new TrophyClickHandler()));

                //- Get Google Fit Button
                ImageButton googleFitButton = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageButton_WorkoutResult_GoogleFit);
                googleFitButton.setOnClickListener(v -> {
                    // Connected: the fitness app is opened by package name. Otherwise the dialog
                    // only offers a way to the settings screen.
                    if (MainActivity.googleFitConnected) {
                        MainActivity.openAppOrStore("com.google.android.apps.fitness", getActivity(), true, true);
                    } else {
                        AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(getActivity());
                        confirmDialogBuilder.setIcon(com.syrotec.thirtydayfitchallenges.R.drawable.fit);
                        confirmDialogBuilder.setTitle(com.syrotec.thirtydayfitchallenges.R.string.generic_GoogleFit);
                        confirmDialogBuilder.setMessage(com.syrotec.thirtydayfitchallenges.R.string.MyCalendar_GoogleFit_Message);
                        confirmDialogBuilder.setPositiveButton(com.syrotec.thirtydayfitchallenges.R.string.MyCalendar_GoogleFit_Button_Positive, (dialog, which) -> {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(), SettingsActivity.class);
                            startActivity(intent);
                        });

                        //Cancel
                        confirmDialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
                        AlertDialog alertDialog_GoogleFitConnect = confirmDialogBuilder.create();
                        alertDialog_GoogleFitConnect.show();
                        TextView textView_GoogleFitConnect = alertDialog_GoogleFitConnect.findViewById(android.R.id.message);
                        textView_GoogleFitConnect.setTextSize(14.0F);
                    }
                });

            } else if (currentPageTypeId == 812) {       //BMI
                if (MainActivity.isLargeScreen()) {
                    MainActivity.getBmiIcon().setColorFilter(getResources().getColor(com.syrotec.thirtydayfitchallenges.R.color.colorPrimary));
                } else {
                    MainActivity.getBottomNavigation().setVisibility(View.VISIBLE);
                    MainActivity.getBottomNavigation().animate().translationY(0.0F);
                    MainActivity.getBottomNavigation().getMenu().findItem(com.syrotec.thirtydayfitchallenges.R.id.action_BottomNavigationView_Bmi).setChecked(true);
                }
                MainActivity.getNavigationView().setCheckedItem(com.syrotec.thirtydayfitchallenges.R.id.nav_bmi);
                getActivity().setTitle(getString(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_BMI));

                //Initialize the View
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.bmi_fragment, container, false);
                // Weight entries are reloaded each time this page is built.
                MainActivity.loadBmiData(getActivity());

                //Set Variables
                TextView bmiValueTextView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_BMIFragment_BMIValue);
                TextView bmiLabelTextView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_BMIFragment_BMICategory);
                ImageButton bmiLabelButton = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.imageButton_BMIFragment_BMICategory);
                TextView weightValueTextView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_BMIFragment_WeightValue);
                TextView weightLabelTextView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_BMIFragment_WeightLabel);
                CardView weightControlView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.cardView_BMIFragment_Weight);
                TextView weightControlNoData = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_BMIFragment_Weight_NoData);
                GraphView weightGraph = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.graph);

                //Fill out the BMI card, -1 when it can't be calculated
                double calculation = -1.0;
                // calculation stays -1 when it cannot be computed. A height of 0 leaves it
                // unchanged, and any exception is swallowed with it unchanged.
                try {
                    if (MainActivity.isBmiStandardView()) {
                        // Imperial BMI = pounds / inches² × 703. Example: 5 ft 10 in is 70 in, and
                        // 154 lb / 4900 × 703 = 22.09.
                        int totalInches = MainActivity.getBmiFeet() * 12 + MainActivity.getBmiInches();
                        double pounds = MainActivity.getBmiPounds();
                        double imperialHeight = totalInches;
                        if (imperialHeight > 0) {
                            calculation = pounds / (imperialHeight * imperialHeight) * 703.0;
                        }
                    } else {
                        // Metric BMI = kg / m². Dividing by 100.0 keeps the centimetres
                        // fractional, where int division would make 175 cm into 1 m. Example: 175
                        // cm and 70 kg give 70 / 3.0625 = 22.86.
                        double metricHeight = MainActivity.getBmiCentimeters() / 100.0;
                        if (metricHeight > 0) {
                            calculation = MainActivity.getBmiKilograms() / (metricHeight * metricHeight);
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

                BMISeekBar bmiSeekBar = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.seekBar_BMI);
                bmiSeekBar.setEnabled(false);

                //- Category segments of the BMI scale from 10 to 45
                double[] sizes = new double[]{5.0, 1.0, 2.5, 6.5, 5.0, 5.0, 5.0, 5.0};
                // The eight widths add up to the 35-unit span from BMI 10 to 45, and each label is
                // the upper bound of its segment. Example: the first segment covers 10 to 15, so 5
                // of 35 gives 14.29 percent.
                String[] values = new String[]{" 15", " 16", "18.5", " 25", " 30", " 35", " 40", " 45"};
                ArrayList<Measurement> segments = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    Measurement segment = new Measurement();
                    segment.weight = sizes[i] / 35.0 * 100.0;
                    segment.label = values[i];
                    switch (i) {
                        case 0:
                            segment.count = com.syrotec.thirtydayfitchallenges.R.color.tdfc_Purple;
                            break;
                        case 1:
                            segment.count = com.syrotec.thirtydayfitchallenges.R.color.tdfc_DarkBlue;
                            break;
                        case 2:
                            segment.count = com.syrotec.thirtydayfitchallenges.R.color.tdfc_Blue;
                            break;
                        case 3:
                            segment.count = com.syrotec.thirtydayfitchallenges.R.color.tdfc_Green;
                            break;
                        case 4:
                            segment.count = com.syrotec.thirtydayfitchallenges.R.color.tdfc_Yellow;
                            break;
                        case 5:
                            segment.count = com.syrotec.thirtydayfitchallenges.R.color.tdfc_Orange;
                            break;
                        case 6:
                            segment.count = com.syrotec.thirtydayfitchallenges.R.color.tdfc_DeepOrange;
                            break;
                        case 7:
                            segment.count = com.syrotec.thirtydayfitchallenges.R.color.tdfc_Red;
                            break;
                        default:
                            break;
                    }
                    segments.add(segment);
                }

                bmiSeekBar.setSegments(segments);
                bmiSeekBar.invalidate();

                if (calculation > 0.0) {
                    bmiSeekBar.setAlpha(0.6F);
                    int orientation = getResources().getConfiguration().orientation;

                    Resources r = getActivity().getResources();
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
                        bmiLabel = getString(com.syrotec.thirtydayfitchallenges.R.string.weight_category_a);
                    } else if (calculation >= 15.0 && calculation < 16.0) {
                        bmiLabel = getString(com.syrotec.thirtydayfitchallenges.R.string.weight_category_b);
                    } else if (calculation >= 16.0 && calculation < 18.5) {
                        bmiLabel = getString(com.syrotec.thirtydayfitchallenges.R.string.weight_category_c);
                    } else if (calculation >= 18.5 && calculation < 25.0) {
                        bmiLabel = getString(com.syrotec.thirtydayfitchallenges.R.string.weight_category_d);
                    } else if (calculation >= 25.0 && calculation < 30.0) {
                        bmiLabel = getString(com.syrotec.thirtydayfitchallenges.R.string.weight_category_e);
                    } else if (calculation >= 30.0 && calculation < 35.0) {
                        bmiLabel = getString(com.syrotec.thirtydayfitchallenges.R.string.weight_category_f);
                    } else if (calculation >= 35.0 && calculation < 40.0) {
                        bmiLabel = getString(com.syrotec.thirtydayfitchallenges.R.string.weight_category_g);
                    } else if (calculation >= 40.0) {
                        bmiLabel = getString(com.syrotec.thirtydayfitchallenges.R.string.weight_category_h);
                    }
                    bmiLabelTextView.setText(bmiLabel);
                    bmiLabelButton.setOnClickListener((View v) -> {
                        //Open the BMI calculator page
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.nhlbi.nih.gov/health/educational/lose_wt/BMI/bmicalc.htm"));
                        startActivity(intent);
                    });
                } else {
                    bmiLabelButton.setVisibility(View.GONE);
                }

                int weightLabel;
                if (MainActivity.isBmiStandardView()) {
                    weightValueTextView.setText(String.valueOf(MainActivity.getBmiPounds()));
                    weightLabel = com.syrotec.thirtydayfitchallenges.R.string.weight_abbreviation_lbs;
                } else {
                    weightValueTextView.setText(String.valueOf(MainActivity.getBmiKilograms()));
                    weightLabel = com.syrotec.thirtydayfitchallenges.R.string.weight_abbreviation_kg;
                }
                weightLabelTextView.setText(getString(weightLabel));

                //Add Some Functionality
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    weightControlView.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getActivity(), com.syrotec.thirtydayfitchallenges.R.drawable.lift_on_touch));
                }
                weightControlView.setOnClickListener(v -> selectOption(this, 813));

                //Weight Graph Setup
                if (MainActivity.getWeightEntries().length == 0) { //If there are no weights available
                    weightControlNoData.setVisibility(View.VISIBLE);
                    weightGraph.setAlpha(0.4F);
                } else {
                    weightControlNoData.setVisibility(View.GONE);
                    weightGraph.setAlpha(1.0F);
                    Calendar calendar2 = Calendar.getInstance();
                    Date[] graphCheckInDates = new Date[MainActivity.getWeightEntries().length];
                    DataPoint[] graphCheckIns = new DataPoint[MainActivity.getWeightEntries().length];
                    int minWeight = 0;
                    int maxWeight = 0;
                    //- Entries are newest first, the graph needs them oldest first
                    for (int k = 0; k < MainActivity.getWeightEntries().length; k++) {
                        // length - 1 - k walks the entries backwards. Example: with 3 entries, k =
                        // 0 reads entry 2 and k = 2 reads entry 0.
                        calendar2.setTimeInMillis(MainActivity.getWeightEntries()[MainActivity.getWeightEntries().length - 1 - k].m());
                        graphCheckInDates[k] = calendar2.getTime();
                        int checkIn = MainActivity.isBmiStandardView()
                                ? MainActivity.getWeightEntries()[MainActivity.getWeightEntries().length - 1 - k].o()
                                : MainActivity.getWeightEntries()[MainActivity.getWeightEntries().length - 1 - k].n();
                        graphCheckIns[k] = new DataPoint(graphCheckInDates[k], checkIn);
                        // 0 stands for not set yet, so the first check-in seeds both bounds.
                        if (minWeight == 0 || checkIn < minWeight) {
                            minWeight = checkIn;
                        }
                        if (maxWeight == 0 || checkIn > maxWeight) {
                            maxWeight = checkIn;
                        }
                    }

                    LineGraphSeries<DataPoint> series = new LineGraphSeries<>(graphCheckIns);
                    series.setTitle(getString(com.syrotec.thirtydayfitchallenges.R.string.weight_weight));
                    series.setColor(getResources().getColor(com.syrotec.thirtydayfitchallenges.R.color.colorAccent));
                    series.setDrawDataPoints(true);
                    weightGraph.addSeries(series);
                    // The arguments below are the lowest weight minus 3, the highest plus 3, and
                    // then the first and last check-in times, which are the oldest and newest
                    // after the reversal above.
                    weightGraph.getViewport().setMinY(minWeight - 3);
                    weightGraph.getViewport().setMaxY(maxWeight + 3);
                    weightGraph.getViewport().setYAxisBoundsManual(true);
                    weightGraph.getViewport().setMinX(graphCheckInDates[0].getTime());
                    weightGraph.getViewport().setMaxX(graphCheckInDates[MainActivity.getWeightEntries().length - 1].getTime());
                    weightGraph.getViewport().setXAxisBoundsManual(true);
                    weightGraph.getViewport().setScrollable(true);
                    weightGraph.getViewport().setScalable(true);
                    weightGraph.getGridLabelRenderer().setLabelFormatter(new DateAsXAxisLabelFormatter(getActivity()));
                    // Passes the entry count when there are three or fewer entries, otherwise 4.
                    if (MainActivity.getWeightEntries().length <= 3) {
                        weightGraph.getGridLabelRenderer().setNumHorizontalLabels(MainActivity.getWeightEntries().length);
                    } else {
                        weightGraph.getGridLabelRenderer().setNumHorizontalLabels(4);
                    }
                    weightGraph.getGridLabelRenderer().setHumanRounding(false, true);
                }

                // A weight entry and all four body values are needed, in both unit systems. With
                // any of them at 0 the page opens the weight manager after 500 ms instead.
                if (MainActivity.getWeightEntries().length != 0 && MainActivity.getBmiFeet() != 0
                        && MainActivity.getBmiCentimeters() != 0 && MainActivity.getBmiPounds() != 0
                        && MainActivity.getBmiKilograms() != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // Uses the same API level check as the animator setup above.
                        new Handler().postDelayed(new WeightCardPressRunnable(this, weightControlView), 500L);
                    }
                } else {
                    //- Missing data, open the weight manager
                    new Handler().postDelayed(() -> weightControlView.performClick(), 500L);
                }

            } else if (currentPageTypeId == 813) {       //BMI Manager
                MainActivity.getBottomNavigation().animate().translationY(MainActivity.getBottomNavigation().getHeight());
                MainActivity.getBottomNavigation().setVisibility(View.INVISIBLE);
                getActivity().setTitle(getString(com.syrotec.thirtydayfitchallenges.R.string.MainActivity_Title_BMI));
                view = inflater.inflate(com.syrotec.thirtydayfitchallenges.R.layout.bmi_manager, container, false);
                MainActivity.getBmiFab().show();
                MainActivity.loadBmiData(getActivity());
                Button typeSwitcher = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.button_BMIManager_TypeSwitcher);
                // The height inputs are kept in MainActivity's static fields; the watchers and the
                // delayed runnables below reach them there.
                MainActivity.setFeetLayout(view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_BMIManager_feet));
                MainActivity.setInchesLayout(view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_BMIManager_inches));
                MainActivity.setCentimetersLayout(view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textInputLayout_BMIManager_centimeters));
                TextView noDataText = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.textView_BMIManager_Weight_NoData);
                BmiAdapter weightAdapter = null;
                if (MainActivity.getWeightEntries().length == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.GONE);
                    RecyclerView historyView = view.findViewById(com.syrotec.thirtydayfitchallenges.R.id.recyclerView_BMIManager);
                    historyView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    historyView.scrollToPosition(0);
                    weightAdapter = new BmiAdapter(MainActivity.getWeightEntries(), MainActivity.isBmiStandardView(),
                            new BmiAdapter.BmiClickListener() {});
                    historyView.setAdapter(weightAdapter);
                }
                MainActivity.getFeetLayout().getEditText().setText(String.valueOf(MainActivity.getBmiFeet()));
                MainActivity.getInchesLayout().getEditText().setText(String.valueOf(MainActivity.getBmiInches()));
                MainActivity.getCentimetersLayout().getEditText().setText(String.valueOf(MainActivity.getBmiCentimeters()));
                if (MainActivity.isBmiStandardView()) {
                    typeSwitcher.setText(Html.fromHtml(String.format(Locale.US,
                            getString(com.syrotec.thirtydayfitchallenges.R.string.weight_metric_html),
                            getString(com.syrotec.thirtydayfitchallenges.R.string.weight_standard),
                            getString(com.syrotec.thirtydayfitchallenges.R.string.weight_metric))));
                    MainActivity.getFeetLayout().setVisibility(View.VISIBLE);
                    MainActivity.getInchesLayout().setVisibility(View.VISIBLE);
                    MainActivity.getCentimetersLayout().setVisibility(View.GONE);
                } else {
                    typeSwitcher.setText(Html.fromHtml(String.format(Locale.US,
                            getString(com.syrotec.thirtydayfitchallenges.R.string.weight_standard_html),
                            getString(com.syrotec.thirtydayfitchallenges.R.string.weight_standard),
                            getString(com.syrotec.thirtydayfitchallenges.R.string.weight_metric))));
                    MainActivity.getFeetLayout().setVisibility(View.GONE);
                    MainActivity.getInchesLayout().setVisibility(View.GONE);
                    MainActivity.getCentimetersLayout().setVisibility(View.VISIBLE);
                }
                // weightAdapter is assigned twice, so the lambda below needs this
                // single-assignment copy to capture it.
                BmiAdapter historyAdapter = weightAdapter;
                typeSwitcher.setOnClickListener(v -> {
                    // Flips the unit flag, then shows only the inputs of the new system. The
                    // history adapter, when it exists, receives the new flag.
                    if (MainActivity.usePounds) {
                        MainActivity.usePounds = false;
                    } else {
                        MainActivity.usePounds = true;
                    }
                    if (MainActivity.usePounds) {
                        typeSwitcher.setText(Html.fromHtml(String.format(Locale.US,
                                getString(com.syrotec.thirtydayfitchallenges.R.string.weight_metric_html),
                                getString(com.syrotec.thirtydayfitchallenges.R.string.weight_standard),
                                getString(com.syrotec.thirtydayfitchallenges.R.string.weight_metric))));
                        MainActivity.feetInput.setVisibility(View.VISIBLE);
                        MainActivity.inchesInput.setVisibility(View.VISIBLE);
                        MainActivity.centimetersInput.setVisibility(View.GONE);
                    } else {
                        typeSwitcher.setText(Html.fromHtml(String.format(Locale.US,
                                getString(com.syrotec.thirtydayfitchallenges.R.string.weight_standard_html),
                                getString(com.syrotec.thirtydayfitchallenges.R.string.weight_standard),
                                getString(com.syrotec.thirtydayfitchallenges.R.string.weight_metric))));
                        MainActivity.feetInput.setVisibility(View.GONE);
                        MainActivity.inchesInput.setVisibility(View.GONE);
                        MainActivity.centimetersInput.setVisibility(View.VISIBLE);
                    }
                    if (historyAdapter != null) {
                        historyAdapter.useImperial = MainActivity.usePounds;
                        historyAdapter.notifyDataSetChanged();
                    }
                });
                MainActivity.getFeetLayout().setErrorEnabled(true);
                MainActivity.getFeetLayout().getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        MainActivity.feetInput.setError(null);
                        // Feet must be present and above 0. Inches need only be present, so 0
                        // inches is accepted. Centimetres, like feet, must be above 0.
                        if (MainActivity.feetInput.getEditText().getText().toString().length() < 1) {
                            MainActivity.feetInput.setError(String.format(Locale.US,
                                    getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MinCharacters), 1));
                        } else if (InputUtils.parseIntField(MainActivity.feetInput) <= 0) {
                            MainActivity.feetInput.setError(String.format(Locale.US,
                                    getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBeGreaterThan), "0"));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                });
                MainActivity.getInchesLayout().setErrorEnabled(true);
                MainActivity.getInchesLayout().getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        MainActivity.inchesInput.setError(null);
                        if (MainActivity.inchesInput.getEditText().getText().toString().length() < 1) {
                            MainActivity.inchesInput.setError(String.format(Locale.US,
                                    getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MinCharacters), 1));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                });
                MainActivity.getCentimetersLayout().setErrorEnabled(true);
                MainActivity.getCentimetersLayout().getEditText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        MainActivity.centimetersInput.setError(null);
                        if (MainActivity.centimetersInput.getEditText().getText().toString().length() < 1) {
                            MainActivity.centimetersInput.setError(String.format(Locale.US,
                                    getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MinCharacters), 1));
                        } else if (InputUtils.parseIntField(MainActivity.centimetersInput) <= 0) {
                            MainActivity.centimetersInput.setError(String.format(Locale.US,
                                    getString(com.syrotec.thirtydayfitchallenges.R.string.ErrorText_MustBeGreaterThan), "0"));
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
                if (MainActivity.getWeightEntries().length != 0 && MainActivity.getBmiFeet() != 0
                        && MainActivity.getBmiCentimeters() != 0 && MainActivity.getBmiPounds() != 0
                        && MainActivity.getBmiKilograms() != 0) {
                    delayHandler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The runnable fires 500 ms later; when getActivity() returns null by then,
                            // nothing is checked.
                            if (WorkoutFragment.this.getActivity() != null) {
                                //- Ask for a new weight when the last one is older than three days
                                Date date = new Date();
                                // All four reference days are derived from this one calendar with
                                // a fixed time of day, so each add of -1 to -3 days lands on a
                                // distinct date.
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                calendar.set(Calendar.HOUR_OF_DAY, 11);
                                calendar.set(Calendar.MINUTE, 11);
                                calendar.set(Calendar.SECOND, 11);
                                calendar.set(Calendar.MILLISECOND, 111);
                                DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(WorkoutFragment.this.getActivity());
                                Calendar today = Calendar.getInstance();
                                today.setTimeInMillis(calendar.getTimeInMillis());
                                String todayText = dateFormat.format(today.getTime());
                                Calendar yesterday = Calendar.getInstance();
                                yesterday.setTimeInMillis(calendar.getTimeInMillis());
                                yesterday.add(Calendar.DATE, -1);
                                String yesterdayText = dateFormat.format(yesterday.getTime());
                                Calendar twoDaysAgo = Calendar.getInstance();
                                twoDaysAgo.setTimeInMillis(calendar.getTimeInMillis());
                                twoDaysAgo.add(Calendar.DATE, -2);
                                String twoDaysAgoText = dateFormat.format(twoDaysAgo.getTime());
                                Calendar threeDaysAgo = Calendar.getInstance();
                                threeDaysAgo.setTimeInMillis(calendar.getTimeInMillis());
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
                                    MainActivity.bmiFab.performClick();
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
                            if (MainActivity.bmiFeet == 0 || MainActivity.bmiCentimeters == 0) {
                                // Height missing in either unit: a synthetic down and up touch is
                                // sent to the visible height field, feet for imperial and
                                // centimetres for metric.
                                TextInputLayout layout;
                                if (MainActivity.usePounds) {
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
                            if (MainActivity.bmiPounds == 0 || MainActivity.bmiKilograms == 0) {
                                // A weight missing in either unit clicks the weight button.
                                MainActivity.bmiFab.performClick();
                            }
                        }
                    };
                }
                // Both branches run 500 ms after the view is built.
                delayHandler.postDelayed(runnable, 500L);
            }
            return view;
        }

        /**
         * Listener of the day list on page 800. DayClickListener reaches the fragment through outer
         * and shows the day popup.
         */
        public class WorkoutInfoPopup implements WorkoutDailyAdapter.DayClickListener {
            public final WorkoutFragment outer = WorkoutFragment.this;
        }

        /**
         * Listener of the trophy cards on page 807. TrophyItemClickListener reaches the fragment
         * through outer and opens showWorkoutTrophyPopup.
         */
        public class TrophyClickHandler implements TrophyAdapter.TrophyListener {
            public final WorkoutFragment outer = WorkoutFragment.this;
        }
    }
}
