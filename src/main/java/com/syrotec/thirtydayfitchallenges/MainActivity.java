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

/**
 * Main screen that also holds app-wide state in static fields, so values set here, such as the
 * purchase flags, stay visible to other classes for the life of the process.
 */
public class MainActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener {

  public static ImageView bottomImage;
  public static long[] challengeIds;
  public static ImageView adRemoveImage;
  public static int[] counters;
  public static Exercise[] exercises;
  public static WorkoutDay[] myChallenges;
  public static WorkoutDay.Exercise[] adapterInfos;
  public static k0_2[] fragments;
  public static FirebaseAnalytics analytics;
  public static RelativeLayout adContainer;
  public static int activeChallengeIndex;
  public static View adSeparator;
  public static int challengeDay;
  public static ImageView logoImage;
  public static int lastDayIndex;
  public static AdView adView;
  public static int challengeIndex;
  public static RewardedAd billingManager;
  public static int viewId;
  public static InterstitialAd adManager;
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
  public static FloatingActionButton editButton;
  public static GoogleSignInAccount googleAccount;
  public static FloatingActionButton addButton;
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
  public static View divider4;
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
  public static int previousSave;
  public static boolean fitPromptShown;
  public static Exercise[] exercises2;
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
      fragments = null;
      // Sorted newest first, so row 0 is the latest entry and fragments is ordered from newest to
      // oldest.
      fragments = new k0_2[cursor.getCount()];
      int x = -1;
      while (cursor.moveToNext()) {
         x = x + 1;
         if (x == 0) {
            // Use pounds and kilograms from the latest BMI entry.
            bmiPounds = cursor.getInt(cursor.getColumnIndexOrThrow("bmi_pounds"));
            bmiKilograms = cursor.getInt(cursor.getColumnIndexOrThrow("bmi_kilograms"));
         }
         fragments[x] = new k0_2(10);
         Long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("bmi_datetime"));
         Integer pounds = CursorUtils.getIntColumn(cursor, "bmi_pounds");
         Integer kilograms = CursorUtils.getIntColumn(cursor, "bmi_kilograms");
         fragments[x].p = dateTime;
         fragments[x].q = pounds;
         fragments[x].r = kilograms;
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
      int x = -1;
      while (cursor.moveToNext()) {
         x = x + 1;
         int id = cursor.getInt(cursor.getColumnIndexOrThrow("exercise_id"));
         exercises[x] = new Exercise();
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
         exercises[x].id = id;
         exercises[x].category = catId;
         exercises[x].countTypeId = ctId;
         exercises[x].name = name;
         exercises[x].url = url;
         exercises[x].imageName = image1Name;
         exercises[x].animationName = animationName;
         exercises[x].flipHorizontal = flipHorizontal;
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
      int y = -1;
      while (cursorMc.moveToNext()) {
         y = y + 1;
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
         // adapterInfos is rebuilt for every challenge, so each WorkoutDay receives its own
         // array, but after the loop the static field holds only the last challenge's exercise
         // list. With no challenges it keeps its previous value.
         adapterInfos = null;
         adapterInfos = new WorkoutDay.Exercise[cursorMcel.getCount()];
         int z = -1;
         while (cursorMcel.moveToNext()) {
            z = z + 1;
            int myChallengeId2 = cursorMcel.getInt(cursorMcel.getColumnIndexOrThrow("my_challenge_id"));
            Integer exerciseId = cursorMcel.getInt(cursorMcel.getColumnIndexOrThrow("exercise_id"));
            Integer countTypeId = CursorUtils.getIntColumn(cursorMcel, "my_challenge_exercise_list_count_type_id");
            Integer countMin = CursorUtils.getIntColumn(cursorMcel, "my_challenge_exercise_list_count_min");
            Integer countMax = CursorUtils.getIntColumn(cursorMcel, "my_challenge_exercise_list_count_max");
            Integer sortOrder2a = CursorUtils.getIntColumn(cursorMcel, "my_challenge_exercise_list_sort_order");
            adapterInfos[z] = new WorkoutDay.Exercise();
            adapterInfos[z].id = exerciseId;
            adapterInfos[z].duration = countTypeId;
            adapterInfos[z].sets = countMin;
            adapterInfos[z].reps = countMax;
            adapterInfos[z].rest = sortOrder2a;
         }
         cursorMcel.close();
         int id = cursorMc.getInt(cursorMc.getColumnIndexOrThrow("my_challenge_id"));
         myChallenges[y] = new WorkoutDay();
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
            myChallenges[y].fill(id, status, name, description, daysTotal, daysRest, level, exercisesPerDay, sortOrderMc, adapterInfos);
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
            myChallenges[y].fill(id, status, name, description, daysTotal, daysRest, level, exercisesPerDay, sortOrderMc, adapterInfos);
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
            switch (activeChallengeIndex) {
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
                    // From 801, back returns to challengeDay when it is 800, 804 or 805. It goes
                    // to -1 when challengeDay is 801, and leaves the activity otherwise.
                    if (challengeDay == 800 || challengeDay == 804 || challengeDay == 805 ) {

                        showFragment(challengeDay);

                    } else if (challengeDay == 801) {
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
                    if (fragments.length == 0 || bmiFeet == 0 || bmiCentimeters == 0 || bmiPounds == 0 || bmiKilograms == 0) {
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
            // On large screens the bottom bar is hidden and the scroll listener is never
            // attached. On phones below API 23 there is no listener at all,
            // since View.OnScrollChangeListener needs API 23.
            if (largeScreen) {
                bottomNavigation.setVisibility(View.GONE);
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
            bottomBar = (LinearLayout) findViewById(R.id.linearLayout_LeftPane);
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

            Task<AppUpdateInfo> updateInfoTask = AppUpdateManagerFactory.create(this).getAppUpdateInfo();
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
            divider4 = findViewById(R.id.purchaseSKU);
            pendingSku = null;
            gifTaskTrigger = findViewById(R.id.execute_AsyncTask_GetGIFs);
            rewardedAdTrigger = findViewById(R.id.createAndLoadRewardedAd);
            addButton = (FloatingActionButton) findViewById(R.id.fab_Done);
            editButton = (FloatingActionButton) findViewById(R.id.fab_Play);
            bmiFab = (FloatingActionButton) findViewById(R.id.fab_BMI);
            progressBar = (ProgressBar) findViewById(R.id.progressBar_Main);
            statusText = (TextView) findViewById(R.id.progressBar_Main_Text);
            addButton.setOnClickListener(new View.OnClickListener() {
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
            editButton.setOnClickListener(new View.OnClickListener() {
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
            divider4.setOnClickListener(new View.OnClickListener() {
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
                    loadTask = new ImageDownloadTask().execute(new Exercise[][]{exercises2});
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
            drawerToggle.syncState();
            drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            navigationView = (NavigationView) findViewById(R.id.nav_view);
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
            challengeDay = 0;
            challengeComplete = false;
            currentDayNumber = 0;
            activeChallengeIndex = 0;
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
                            TextView message = (TextView) dialog.findViewById(android.R.id.message);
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
     * callers can write "throw rethrow$(t)".
     */
    public static RuntimeException rethrow$(Throwable thrown) {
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

  // @@OUTER2@@
  // @@FRAGMENT@@
}
