package com.syrotec.thirtydayfitchallenges;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.k0_2;

import billing.BuyIntentCall;
import billing.ExtraParamsBuyIntentCall;
import billing.FlowParams;
import billing.Result;
import billing.Results;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.material.navigation.NavigationView;
import compat.CompatActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import logging.BillingLog;
import strings.StringAppender;
import text.MessageBuilder;
import app.workout.Exercise;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CompatActivity implements NavigationView.a_2 {

    public AsyncTask loadTask;
    public static k0_2[] savedEntries;
    public static Exercise[] exercises;
    public HashMap<String, SkuDetails> skuDetailsMap;
    public com.android.billingclient.api.a_2 billingClient;
    public boolean purchaseInProgress;
    public static int activeTab;
    public static ImageView logoImage;
    public static String pendingSku;
    public static boolean drawerOpen, dialogShown, connectionReady;
    public static String appLocale;
    public static int activeChallengeIndex;
    public static int challengeDay;
    public static boolean adShown;
    public static String headerText;
    public static String footerText;
    public static String statusText;
    public static int restoredLevel;
    public static int restoredDay;
    public static int restoredTarget;
    public static int restoredCount;
    // "thirtydayfitchallenges": the package name without its "com.syrotec." prefix
    public static final String PACKAGE_SUFFIX = "com.syrotec.thirtydayfitchallenges".substring(13);
    public static boolean initialized = false;

    /**
     * This starts a purchase using the details cached in skuDetailsMap. pendingSku is cleared
     * first, so it is null after every return. If no details are cached, or a purchase is already
     * in progress, the only effect is a short toast.
     */
    public void launchPurchaseFlow(String skuId) {
        pendingSku = null;

        if (purchaseInProgress || skuDetailsMap==null || skuDetailsMap.get(skuId)==null) {
            Toast.makeText(this, R.string.ErrorText_TryAgain, Toast.LENGTH_SHORT).show();
            return;
        }

        // Content is hidden before any billing check, so it is already hidden on every return path
        // past this point.
        setContentHidden(true);

        SkuDetails skuDetails = skuDetailsMap.get(skuId);
        ArrayList<SkuDetails> skuDetailsParamsList = new ArrayList<>();
        skuDetailsParamsList.add(skuDetails);

        // Validate the SKU list.
        if(skuDetailsParamsList.isEmpty()) { throw new IllegalArgumentException("SkuDetails must be provided."); }
        for (int i = 0, size = skuDetailsParamsList.size(); i < size; i++) { final SkuDetails item = skuDetailsParamsList.get(i); if (item == null) { throw new IllegalArgumentException("SKU cannot be null."); } }
        if (skuDetailsParamsList.size() > 1) {
            final SkuDetails first = skuDetailsParamsList.get(0);
            // All SKUs must share one type unless a Play Pass subscription is involved
            final String firstType = first.c();
            for (int i = 0, size = skuDetailsParamsList.size(); i < size; i++) {
                final SkuDetails other = skuDetailsParamsList.get(i);
                if (!firstType.equals("play_pass_subs") && !other.c().equals("play_pass_subs") && !firstType.equals(other.c())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            // All SKUs must share one package name unless a Play Pass subscription is involved
            final String firstPackage = first.d();
            for (int i = 0, size = skuDetailsParamsList.size(); i < size; i++) {
                final SkuDetails other = skuDetailsParamsList.get(i);
                if (!firstType.equals("play_pass_subs") && !other.c().equals("play_pass_subs") && !firstPackage.equals(other.d())) {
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
        com.android.billingclient.api.b_2 billingClient = (com.android.billingclient.api.b_2) this.billingClient;
        Bundle extraParams;
        Result responseCode;
        ArrayList<SkuDetails> skuDetailsList;

        // Block to run in executor
        Callable callable;
        Handler handler;

        if (!billingClient.a()) {
            responseCode = Results.serviceDisconnected;
        } else {
            skuDetailsList = new ArrayList<>();
            skuDetailsList.addAll(flowParams.skuDetailsList);
            SkuDetails firstSku = skuDetailsList.get(0);
            String skuType = firstSku.c();
            if (skuType.equals("subs") && !billingClient.h) {
                BillingLog.logWarn("BillingClient", "Current client doesn't support subscriptions.");
                responseCode = Results.subscriptionsNotSupported;
            } else {
                // This is true as soon as any flow option differs from its neutral value: the VR
                // flag, an account id, a profile id, a non-zero proration mode, or a package name.
                // With the values set above, only a non-empty package name on the first item can
                // make it true.
                boolean hasExtraParams = (!flowParams.vrPurchaseFlow && flowParams.accountId == null && flowParams.obfuscatedProfileId == null && flowParams.prorationMode == 0 && !flowParams.hasPackageName) ? false : true;
                if (hasExtraParams && !billingClient.j) {
                    BillingLog.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.");
                    responseCode = Results.extraParamsNotSupported;
                } else if (skuDetailsList.size() > 1 && !billingClient.o) {
                    BillingLog.logWarn("BillingClient", "Current client doesn't support multi-item purchases.");
                    responseCode = Results.multiItemNotSupported;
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
                    BillingLog.logVerbose("BillingClient", MessageBuilder.append(new StringBuilder(String.valueOf(str).length() + 41 + skuType.length()), "Constructing buy intent for ", str, ", item type: ", skuType));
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
                            // offer_id_token is read from the raw JSON string a, not from b. A
                            // parse failure leaves it empty, so that item counts as having no
                            // offer token.
                            try {
                                offerIdToken = new JSONObject(skuDetails2.a).optString("offer_id_token");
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
                                billingClient.c(Results.offerTokensNotSupported);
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
                                additionalSkuIds.add(skuDetailsList.get(i).b());
                                additionalSkuTypes.add(skuDetailsList.get(i).c());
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
                        // A non-zero code is reported through c as a Result carrying that code.
                        // Only code 0 goes on to start the billing activity.
                        if (resultCode != 0) {
                            // 52 is the 41-char message prefix plus 11 chars, enough for any int
                            // code, such as "-2147483648".
                            StringBuilder sb = new StringBuilder(52);
                            sb.append("Unable to buy item, Error response code: ");
                            sb.append(resultCode);
                            BillingLog.logWarn("BillingClient", sb.toString());
                            Result result = new Result();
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
                        billingClient.c(Results.serviceTimeout);
                        return;
                    } catch (Exception e) {
                        // This is one more than the timeout case, because "Exception" has one more
                        // character than "Time out".
                        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 69);
                        sb.append("Exception while launching billing flow: ; for sku: ");
                        sb.append(str);
                        sb.append("; try to reconnect");
                        BillingLog.logWarn("BillingClient", sb.toString());
                        billingClient.c(Results.serviceDisconnected);
                        return;
                    }
                    Result okResult = Results.ok;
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
        fragment.o0(bundle);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.d(R.id.content_frame, fragment);
        fragmentTransaction.g();

    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // While n(START) holds, back only calls b(START), and no screen navigation happens.
        if (drawer.n(GravityCompat.START)) {
            drawer.b(GravityCompat.START);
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
                        backPressedDispatcher.onBackPressed();
                    }
                    break;
                case 800:
                    cancelLoading();
                    showFragment(-1);
                    break;
                case 801:
                    cancelLoading();
                    // From 801, back returns to challengeDay when it is 800, 804 or 805. It goes
                    // to -1 when challengeDay is 801, and leaves through the dispatcher otherwise.
                    if (challengeDay == 800 || challengeDay == 804 || challengeDay == 805 ) {

                        showFragment(challengeDay);

                    } else if (challengeDay == 801) {
                        showFragment(-1);
                    } else {
                        backPressedDispatcher.onBackPressed();
                    }
                    break;
                case 802:
                    // On 802 the quit dialog appears only when adShown is true. Otherwise back
                    // does nothing here.
                    if (adShown) {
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
                    // Both loads run before the check below reads savedEntries and the restored
                    // fields.
                    loadSettings(this);
                    loadChallengeData(this);
                    // Without the restored data there is nothing to go back to
                    if (savedEntries.length == 0 || restoredLevel == 0 || restoredDay == 0 || restoredTarget == 0 || restoredCount == 0) {
                        showFragment(-1);
                    } else {
                        showFragment(812);
                    }
                    break;
                default:
                    backPressedDispatcher.onBackPressed();
                    break;
            }
        }
    }
}
