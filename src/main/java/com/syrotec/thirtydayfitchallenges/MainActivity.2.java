package com.syrotec.thirtydayfitchallenges;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import androidx.fragment.app.k0_2;
import app.workout.AdContainerClickListener;
import app.workout.AdListenerCallback;
import app.workout.CursorUtils;
import app.workout.Exercise;
import app.workout.InterstitialLoadCallback;
import app.workout.PreferenceWriter;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * All app state lives in static fields, so it outlives this activity instance and is shared with
 * any later instance in the same process.
 */
public class MainActivity extends f.j_2 implements NavigationView.a_2 {
   /**
    * Stripping the 13-character "com.syrotec." prefix leaves the tag "thirtydayfitchallenges".
    */
   public static final String logTag = "com.syrotec.thirtydayfitchallenges".substring(13);
   public static boolean connectionReady;
   public static Boolean freeSampleActive;
   public static boolean interstitialShown;
   public static boolean resumed;
   public static boolean adShown;
   public static boolean dialogShown2;
   public static boolean adShown2;
   public static boolean autoStart;
   public static boolean darkMode;
   public static boolean challengesPurchased;
   public static boolean beachBodyOwned;
   public static String beachBodyPrice;
   public static boolean bodybuilderChestArmsOwned;
   public static boolean legsButtOwned;
   public static String externalFilesPath;
   public static int challengeId;
   public static int challengeDay;
   public static boolean bmiFlag;
   public static boolean usePounds;
   public static String homeTitle;
   public static long bmiDate;
   public static int bmiFeet;
   public static int bmiInches;
   public static int bmiCentimeters;
   public static int bmiPounds;
   public static int bmiKilograms;
   public static String appLocale;
   public static AdView adView;
   public static RelativeLayout adContainer;
   public static SQLiteDatabase database;
   public static k0_2[] fragments;
   public static Exercise[] exercises;
   public static Exercise[] selectedExercises;
   public static MyChallenge[] myChallenges;
   public static MyChallenge.ChallengeExercise[] adapterInfos;
   public static GoogleSignInAccount googleAccount;
   public static boolean googleFitConnected;
   public static f.c_2 drawerToggle;
   public static boolean drawerOpen = false;
   public static String accountEmail;
   public static TextInputLayout inputLayout;
   public static TextInputLayout emailLayout;
   public static boolean genderSaved = false;
   public static String statusText;

   /**
    * Runs the ads setup off the main thread. Exceptions are logged and swallowed, so a setup
    * failure never reaches the caller.
    */
   public class AdMobInitTask extends AsyncTask<Void, Void, Void> {
      @Override
      public Void doInBackground(Void... arg0) {
         try {
            x3.l_2.a(MainActivity.this, new AdMobInitListener(this));
         }
         catch (Exception exception) {
            exception.printStackTrace();
            Log.d(logTag, "Error setting up AdMob in background.", exception);
         }
         return null;
      }
   }

   public com.android.billingclient.api.a_2 billingClient;
   public HashMap<String, SkuDetails> skuDetailsMap;

   /**
    * Persists the current in-memory ownership flags. Ads and the Remove Ads trial are started only
    * when nothing relevant is owned.
    */
   public static void updateOwnedProducts(MainActivity activity) {
      // Save inventory data to preferences.
      PreferenceWriter writer = new PreferenceWriter(activity);
      // Each purchase flag is mirrored to its own preference key. false is written only when the
      // stored value is true, so unchanged preferences are not rewritten. The flag names do not
      // match their keys: darkMode drives HIIT, autoStart drives ButtBlaster and adShown2 drives
      // RemoveAds.
      if (resumed) {
         connectionReady = true;
         writer.put("iapInventory_Pro_Owns", true);
      }
      else if (!resumed) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
         if (prefs.getBoolean("iapInventory_Pro_Owns", false)) {
            // Clear the stored ownership flag.
            connectionReady = false;
            writer.put("iapInventory_Pro_Owns", false);
         }
      }
      if (challengesPurchased) {
         writer.put("iapInventory_MyChallenges_Owns", true);
      }
      else if (!challengesPurchased) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_MyChallenges_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_MyChallenges_Owns", false);
         }
      }
      if (beachBodyOwned) {
         writer.put("iapInventory_BeachBody_Owns", true);
      }
      else if (!beachBodyOwned) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_BeachBody_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_BeachBody_Owns", false);
         }
      }
      if (darkMode) {
         writer.put("iapInventory_HIIT_Owns", true);
      }
      else if (!darkMode) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_HIIT_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_HIIT_Owns", false);
         }
      }
      if (autoStart) {
         writer.put("iapInventory_ButtBlaster_Owns", true);
      }
      else if (!autoStart) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_ButtBlaster_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_ButtBlaster_Owns", false);
         }
      }
      if (bodybuilderChestArmsOwned) {
         writer.put("iapInventory_BodybuilderChestArms_Owns", true);
      }
      else if (!bodybuilderChestArmsOwned) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_BodybuilderChestArms_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_BodybuilderChestArms_Owns", false);
         }
      }
      if (legsButtOwned) {
         writer.put("iapInventory_LegsButt_Owns", true);
      }
      else if (!legsButtOwned) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_LegsButt_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_LegsButt_Owns", false);
         }
      }
      if (adShown2) {
         writer.put("iapInventory_RemoveAds_Owns", true);
      }
      else if (!adShown2) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(writer.context);
         if (prefs.getBoolean("iapInventory_RemoveAds_Owns", false)) {
            // Clear the stored ownership flag.
            writer.put("iapInventory_RemoveAds_Owns", false);
         }
         else { // Only show the ad if the user doesn't already own the "Remove Ads" product.
            // Ads are only set up when neither Pro nor Remove Ads is owned, either now or in
            // stored preferences. adView and adContainer must already be non-null here.
            if (!connectionReady) {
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
      genderSaved = true;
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
      bmiFlag = false;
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
         exercises[x].categoryId = catId;
         exercises[x].countTypeId = ctId;
         exercises[x].name = name;
         exercises[x].url = url;
         exercises[x].image1Name = image1Name;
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
      myChallenges = new MyChallenge[cursorMc.getCount()];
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
         // adapterInfos is rebuilt for every challenge, so each MyChallenge receives its own
         // array, but after the loop the static field holds only the last challenge's exercise
         // list. With no challenges it keeps its previous value.
         adapterInfos = null;
         adapterInfos = new MyChallenge.ChallengeExercise[cursorMcel.getCount()];
         int z = -1;
         while (cursorMcel.moveToNext()) {
            z = z + 1;
            int myChallengeId2 = cursorMcel.getInt(cursorMcel.getColumnIndexOrThrow("my_challenge_id"));
            Integer exerciseId = cursorMcel.getInt(cursorMcel.getColumnIndexOrThrow("exercise_id"));
            Integer countTypeId = CursorUtils.getIntColumn(cursorMcel, "my_challenge_exercise_list_count_type_id");
            Integer countMin = CursorUtils.getIntColumn(cursorMcel, "my_challenge_exercise_list_count_min");
            Integer countMax = CursorUtils.getIntColumn(cursorMcel, "my_challenge_exercise_list_count_max");
            Integer sortOrder2a = CursorUtils.getIntColumn(cursorMcel, "my_challenge_exercise_list_sort_order");
            adapterInfos[z] = new MyChallenge.ChallengeExercise();
            adapterInfos[z].exerciseId = exerciseId;
            adapterInfos[z].countTypeId = countTypeId;
            adapterInfos[z].countMin = countMin;
            adapterInfos[z].countMax = countMax;
            adapterInfos[z].sortOrder = sortOrder2a;
         }
         cursorMcel.close();
         int id = cursorMc.getInt(cursorMc.getColumnIndexOrThrow("my_challenge_id"));
         myChallenges[y] = new MyChallenge();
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
      x3.e_2.a_2 builder = new x3.e_2.a_2();
      x3.e_2 request = new x3.e_2(builder);
      f4.a_2.a(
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
         String token = purchase.b();
         if (token == null) {
            throw new IllegalArgumentException("Purchase token must be set");
         }
         final f2.a_2 localParams = new f2.a_2();
         localParams.a = token;
         final com.android.billingclient.api.a_2 localBillingClient = billingClient;
         final f2.b_2 listener = new f2.b_2() {
            @Override
            public void a(f2.e_2 responseCode) {
               if (responseCode.a == 0) {
                  Log.d(MainActivity.logTag, "Item Purchased");
               }
            }
         };
         com.android.billingclient.api.b_2 clienti = (com.android.billingclient.api.b_2) localBillingClient;
         // Each failed precondition reports a fixed result to the listener instead of sending the
         // request. The listener logs only response code 0, so failures are silent.
         if (!clienti.a()) {
            listener.a(f2.n_2.l);
         }
         else if (TextUtils.isEmpty(localParams.a)) {
            u5.a_2.f("BillingClient", "Please provide a valid purchase token.");
            listener.a(f2.n_2.i);
         }
         else if (!clienti.k) {
            listener.a(f2.n_2.b);
         }
         else if (clienti.e(new f2.t_2(clienti, localParams, listener), 30000L, new f2.s_2(listener), clienti.b()) == null) {
            listener.a(clienti.d());
         }
      }
   }

   /**
    * Checks whether the account already holds the Google Fit scopes for DataType.s, and either
    * records the connection or launches the sign-in flow.
    */
   public final void requestGoogleFitPermissions() {
      Set<Scope> weightScopes = new HashSet<>();
      DataType weightDataType = DataType.s;
      if (weightDataType.q != null) {
         weightScopes.add(new Scope(weightDataType.q));
      }
      if (weightDataType.r != null) {
         weightScopes.add(new Scope(weightDataType.r));
      }
      // Without a signed-in account, a placeholder account with no granted scopes is built, so the
      // approval check below fails and authorization is requested.
      GoogleSignInAccount account = p4.a_2.a(this);
      if (account == null) {
         Account account2 = new Account("<<default account>>", "com.google");
         HashSet<Scope> arrayRes = new HashSet<>();
         account = GoogleSignInAccount.y(null, null, account2.name, null, null, null, null, 0L, account2.name, arrayRes);
      }
      Scope[] scopeArray = p4.a_2.b(new ArrayList<>(weightScopes));
      if (scopeArray != null) {
         // The requested scopes are added to one scope set of the account, while approval is
         // judged by comparing the requested scopes against a different set, account.x.
         Collections.addAll(account.A, scopeArray);
      }
      boolean isOAuthPermissionsApproved;
      scopeArray = p4.a_2.b(new ArrayList<>(weightScopes));
      Set<Scope> arrayRes = new HashSet<>();
      Collections.addAll(arrayRes, scopeArray);
      Set<Scope> accountScopes = new HashSet<>(account.x);
      isOAuthPermissionsApproved = accountScopes.containsAll(arrayRes);
      // On approval the choice is persisted and the signed-in account is re-read. googleAccount
      // can therefore be null if no account was signed in.
      if (isOAuthPermissionsApproved) {
         // Account has all permissions needed.
         Log.i(logTag, "Connected!!!");
         googleFitConnected = true;
         SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplication());
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putBoolean("userAcceptedGoogleFit", true);
         editor.commit();
         googleAccount = p4.a_2.a(this);
      }
      else { // Request authorization.
         // Get the requested scopes.
         Scope[] scopes = p4.a_2.b(new ArrayList<>(weightScopes));
         // Validate there is at least one scope requested.
         com.google.android.gms.common.internal.d_2.j(scopes, "Please provide at least one scope");
         Set<Scope> scopeSet = new HashSet<>();
         HashMap<Integer, q4.a_2> grantedWeight = new HashMap<>();
         // Convert scopes list into scope set.
         if (scopes.length > 0) {
            // scopes[0] is added twice, which is harmless because scopeSet removes the duplicate.
            scopeSet.add(scopes[0]);
            scopeSet.addAll(Arrays.asList(scopes));
         }
         // At this point, scopeSet contains all scopes that are requested.
         Account account2 = null;
         if (!TextUtils.isEmpty(account.r)) {
            String accountName = account.r;
            Objects.requireNonNull(accountName, "null reference");
            String str = accountName;
            com.google.android.gms.common.internal.d_2.f(str);
            account2 = new Account(str, "com.google");
         }
         // Drop GoogleSignInOptions.B when GoogleSignInOptions.C is requested.
         if (scopeSet.contains(GoogleSignInOptions.C)) {
            Scope scope = GoogleSignInOptions.B;
            if (scopeSet.contains(scope)) {
               scopeSet.remove(scope);
            }
         }
         ArrayList<Scope> scopeList = new ArrayList<>(scopeSet);
         GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, scopeList, account2, false,
                 false, false, null, null, grantedWeight, null);
         p4.b_2 mGoogleSignInClient = new p4.b_2(this, signInOptions);
         Context applicationContext = mGoogleSignInClient.a;
         int signInMode = mGoogleSignInClient.g();
         int i = signInMode - 1;
         Context context;
         Intent intent;
         // A sign-in mode of 0 throws a NullPointerException via throw null. The other modes
         // differ only in the intent action set.
         if (signInMode == 0) {
            throw null;
         }
         else if (i == 2) {
            GoogleSignInOptions options = mGoogleSignInClient.d;
            q4.l_2.a.a("getFallbackSignInIntent()");
            intent = q4.l_2.a(applicationContext, options);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            context = applicationContext;
         }
         else if (i != 3) {
            context = applicationContext;
            GoogleSignInOptions options = mGoogleSignInClient.d;
            q4.l_2.a.a("getNoImplementationSignInIntent()");
            intent = q4.l_2.a(context, options);
            intent.setAction("com.google.android.gms.auth.NO_IMPL");
         }
         else {
            intent = q4.l_2.a(applicationContext, mGoogleSignInClient.d);
            context = applicationContext;
         }
         // The result comes back through onActivityResult with request code 753, and that handler
         // must check the same value.
         startActivityForResult(intent, 753);
      }
   }
}
