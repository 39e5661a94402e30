package com.syrotec.thirtydayfitchallenges;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.k0_2;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.h1_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import workout.ConsumeListener;
import workout.DialogDismissListener;
import workout.Exercise;
import workout.RewardedVideoCallback;

import e4.r0_2;

import j5.an;
import j5.bk;
import j5.bn;
import j5.n00;
import j5.x00;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;

/**
 * Main screen that also holds app-wide state in static fields, so values set here, such as the
 * purchase flags, stay visible to other classes for the life of the process.
 */
public class MainActivity extends f.j_2
    implements NavigationView.OnNavigationItemSelectedListener {

  public static ImageView bottomImage;
  public static long[] challengeIds;
  public static ImageView adRemoveImage;
  public static int[] counters;
  public static Exercise[] exercises;
  public static MyChallenge[] myChallenges;
  public static MyChallenge.ChallengeExercise[] challengeExercises;
  public static boolean darkMode;
  public static k0_2[] fragments;
  public static FirebaseAnalytics firebaseAnalytics;
  public static boolean autoStart;
  public static RelativeLayout adContainer;
  public static int activeChallengeIndex;
  public static View adSeparator;
  public static int challengeDay;
  public static ImageView logoImage;
  public static int lastDayIndex;
  public static AdView adView;
  public static int challengeIndex;
  public static l4.a_2 interstitialAd;
  public static int viewId;
  public static f4.a_2 adManager;
  public static long bmiDate;
  /**
   * Each *Purchased flag is set only by handlePurchase after a verified PURCHASED state, and it is
   * never cleared in this class.
   */
  public static boolean proPurchased;
  public static boolean bmiDue;
  public static String proPrice;
  public static TextInputLayout heightInputLayout;
  public static boolean myChallengesPurchased;
  public static TextInputLayout weightInputLayout;
  public static String myChallengesPrice;
  public static TextInputLayout inchesInputLayout;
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
  public static int bannerHeight;
  public static boolean legsButtPurchased;
  public static String legsButtPrice;
  public static Exercise[] allExercises;
  public static String coffee00Price;
  public static String imageFolder;
  public static String coffee01Price;
  public static int failCount;
  public static String coffee02Price;
  public static int adRetryCount;
  public static String coffee03Price;
  public static int themeColor;
  public static String coffee04Price;
  public static boolean resumed;
  public static String coffee05Price;
  public static boolean removeAdsPurchased;
  public static String reminderMessage;
  public static String removeAdsPrice;
  public static String homeTitle;
  public static int currentTab;
  public static boolean dialogShown;
  public static String appLocale;
  public static boolean interstitialShown;
  public static FloatingActionButton editButton;
  public static GoogleSignInAccount googleAccount;
  public static FloatingActionButton addButton;
  public static NestedScrollView scrollView;
  public static FloatingActionButton bmiFab;
  public static AppBarLayout appBar;
  public static View continueButton;
  public static f.c_2 drawerToggle;
  public static int selectedItemId;
  public static Toolbar toolbar;
  public static View divider1;
  public static f.a_2 actionBar;
  public static View divider2;
  public static NavigationView navigationView;
  public static View divider3;
  public static BottomNavigationView bottomNavigation;
  public static String challengeTitle;
  public static boolean drawerOpen;
  public static View cardPanel;
  public static LinearLayout bottomBar;
  public static View adRemoveBackground;
  public static ImageView headerImage;
  public static Boolean freeSampleActive = false;
  public static Boolean hasPrompted = false;
  public static boolean adShown = false;
  public static boolean genderSaved = false;
  public static boolean statsLoaded = false;
  /**
   * The first 13 characters are "com.acmeappz.", so the tag is "thirtydayfitchallenges".
   */
  public static final String logTag = "com.acmeappz.thirtydayfitchallenges".substring(13);
  public static boolean hasStats = false;
  public static int launchCount = 0;
  public BillingClient billingClient;
  public HashMap<String, SkuDetails> skuDetailsMap;
  public boolean billingConnected;
  public MenuItem menuItem;
  public ProgressBar progressBar;
  public TextView statusText;
  public AsyncTask loadTask;

  /**
   * Builds one request and starts loading a rewarded ad; the result goes to a
   * RewardedVideoCallback bound to this activity.
   */
  public static void loadRewardedAd(MainActivity activity) {

    an requestBuilder = new an();
    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
    bn adRequest = new bn(requestBuilder);

    String adUnitId =
        activity.getString(R.string.admob_rewardedvideo_ad_unit_id_production);

    RewardedVideoCallback adLoadCallback = new RewardedVideoCallback(activity);

    // These checks run before the ad object is created, so a missing context, unit id or callback
    // throws here rather than later inside the load.
    Preconditions.checkNotNull(activity, "Context cannot be null.");
    Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
    Preconditions.checkNotNull(adLoadCallback, "LoadCallback cannot be null.");

    // create a new rewarded ad instance
    h1_2 rewardedAd = new h1_2(activity, adUnitId);

    // load the rewarded ad with a new request
    try {
      n00 rewardedAdService = rewardedAd.a;
      // When this field is null the load is skipped without any log, and no request is sent.
      if (rewardedAdService != null) {
        rewardedAdService.t3(
            bk.a.a(rewardedAd.b, adRequest), new
                x00(adLoadCallback, rewardedAd));
      }
    } catch (RemoteException e) {
      // A remote failure is only logged, so callers get no signal that the load never started.
      r0_2.l("#007 Could not call remote method.", e);
    }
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
            positiveButton.setOnClickListener(new DialogDismissListener(activity, dialog));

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

 }
