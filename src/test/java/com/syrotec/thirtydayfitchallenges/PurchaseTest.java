/*
 * Robolectric tests that drive MainActivity's billing and coffee dialog through the real menu,
 * dialogs and store broadcasts, then read the static purchase flags, prices and preferences the
 * activity leaves behind. Every test calls resetStatics first and then start, which writes the
 * preferences that skip the start-up dialogs. purchasesUpdated plays the store's update broadcast.
 * handInDetails fills the activity's product map so a buy can go ahead without a connected store.
 * ReminderTest reuses resetStatics and prefs from here.
 */
package com.syrotec.thirtydayfitchallenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** J63-J67: billing connect and prices, buying, granting a purchase, owned products, coffee. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** Clears the static purchase and ad state an earlier test may have left. */
    static void resetStatics() {
        // Chained assignments set every purchase flag to false, because several tests assert a
        // flag is still false and would otherwise see a value set by an earlier test.
        MainActivity.proPurchased = MainActivity.removeAdsPurchased = MainActivity.myChallengesPurchased = false;
        MainActivity.beachBodyPurchased = MainActivity.hiitPurchased = MainActivity.buttBlasterPurchased = false;
        MainActivity.bodybuilderPurchased = MainActivity.legsButtPurchased = false;
        MainActivity.freeSampleActive = false;
        // The owned-products test asserts interstitialAd is null after the trial starts, which
        // only says something if it starts out null.
        MainActivity.rewardedAd = null;
        MainActivity.interstitialAd = null;
        MainActivity.pendingSku = null;
        // Nulling the loaded lists makes the next start load them again, as StartupTest shows with
        // getExercises.
        MainActivity.myChallenges = null;
        MainActivity.exercises = null;
    }

    /** Starts the app past the start-up dialogs. */
    static MainActivity start() {
        // commit writes synchronously, so the terms flag and gender are stored before setup()
        // creates the activity and the start-up dialogs stay away.
        prefs().edit().putBoolean("userAcceptedTermsAndPrivacy", true)
                .putString("pref_general_gender", "m").commit();
        // setup() runs the activity through create, start and resume, and idling the main looper
        // then runs whatever that start-up posted, such as the billing connection.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The application's default shared preferences, where these tests seed keys and read back what
     * the app stored.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The store's purchases-updated broadcast (OK) with the given purchase JSONs and signatures. */
    static void purchasesUpdated(MainActivity activity, String[] purchases, String[] signatures) {
        // The update is sent as a broadcast to the app's own package, with RESPONSE_CODE 0 as the
        // OK answer; the two lists pair each purchase JSON with the signature at the same index.
        Intent intent = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("RESPONSE_CODE", 0);
        intent.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Arrays.asList(purchases)));
        intent.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Arrays.asList(signatures)));
        activity.sendBroadcast(intent);
        // Idling lets the registered receiver handle the broadcast before the caller asserts
        // anything.
        ShadowLooper.idleMainLooper();
    }

    /** Hands in the store's details of one product, as a connected store would have answered. */
    static void handInDetails(MainActivity activity, String sku) throws Exception {
        // Clearing billingSetupFailed and replacing the map makes the buy path act as if
        // connected; only this one product is then known, priced "$0.99".
        activity.billingSetupFailed = false;
        activity.skuDetailsMap = new HashMap<>();
        activity.skuDetailsMap.put(sku, new SkuDetails(
                "{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"$0.99\"}"));
    }

    static Dialog openCoffeeDialog(MainActivity activity) {
        // The toolbar's coffee item is clicked, and the dialog it opens is taken as the latest one
        // shown.
        shadowOf(activity).clickMenuItem(R.id.action_coffee);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Before
    public void setUp() {
        resetStatics();
    }

    @Test
    public void connectLeavesPricesOfflineAndNothingOwned() {
        // No store answers here, so the connection ends failed: every price shows the offline text
        // and no product is owned or stored.
        MainActivity activity = start();
        String offline = activity.getString(R.string.generic_offline);
        assertEquals(offline, MainActivity.proPrice);
        assertEquals(offline, MainActivity.coffee03Price);
        assertEquals(offline, MainActivity.removeAdsPrice);
        assertTrue(activity.billingSetupFailed);
        assertFalse(MainActivity.proPurchased || MainActivity.removeAdsPurchased);
        assertFalse(prefs().contains("iapInventory_Pro_Owns"));
        // The connection registered the purchases-updated receiver.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction("com.android.vending.billing.PURCHASES_UPDATED")));
    }

    @Test
    public void buyWithoutDetailsToastsTryAgain() {
        MainActivity activity = start();
        // With no product details the buy can't start, so the app toasts a retry and leaves the
        // content visible.
        openCoffeeDialog(activity).findViewById(R.id.textView_popup_coffee_positive_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.ErrorText_TryAgain), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_frame).getVisibility());
    }

    @Test
    public void buyWithDetailsHidesContentUntilTheResultComes() throws Exception {
        MainActivity activity = start();
        handInDetails(activity, "buy_developer_a_coffee_05");
        Dialog coffee = openCoffeeDialog(activity);
        ((SeekBar) coffee.findViewById(R.id.seekBar_popup_coffee)).setProgress(5);
        coffee.findViewById(R.id.textView_popup_coffee_positive_button).performClick();
        // The content frame is hidden at once on the click and shown again only after the looper
        // delivers the purchase result; the dialog is dismissed by then.
        assertEquals(View.GONE, activity.findViewById(R.id.content_frame).getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_frame).getVisibility());
        assertFalse(coffee.isShowing());
    }

    @Test
    public void purchaseWithBadSignatureGrantsNothing() {
        MainActivity activity = start();
        // The signature does not pass the app's check, so neither the flag nor the stored
        // ownership is granted and the content stays visible.
        purchasesUpdated(activity,
                new String[] {"{\"productId\":\"pro_00\",\"purchaseState\":0,\"purchaseToken\":\"t1\",\"acknowledged\":false}"},
                new String[] {"AAAA"});
        assertFalse(MainActivity.proPurchased);
        assertFalse(prefs().getBoolean("iapInventory_Pro_Owns", false));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_frame).getVisibility());
    }

    @Test
    public void ownedProductsMirrorTheFlagsAndTheRemoveAdsTrialStarts() {
        // A stale stored ownership is seeded; the first empty update clears it without starting a
        // trial.
        prefs().edit().putBoolean("iapInventory_RemoveAds_Owns", true).commit();
        MainActivity activity = start();
        purchasesUpdated(activity, new String[0], new String[0]);
        assertFalse(prefs().getBoolean("iapInventory_RemoveAds_Owns", true));
        assertFalse(prefs().contains("getFreeSample_RemoveAds_Expiration"));

        long before = System.currentTimeMillis();
        // The second empty update starts the remove-ads trial, timed from before, which is taken
        // just ahead of it.
        purchasesUpdated(activity, new String[0], new String[0]);
        long expires = prefs().getLong("getFreeSample_RemoveAds_Expiration", 0);
        // The expected expiry is three hours, 3 × 3,600,000 = 10,800,000 ms after before, within
        // one minute; e.g. before = 1,000,000 gives about 11,800,000.
        assertTrue(Math.abs(expires - before - 3 * 3600_000L) < 60_000L);
        assertTrue(MainActivity.freeSampleActive);
        ShadowLooper.idleMainLooper();
        // Once the looper runs, the remove-ads banner is gone and no interstitial is loaded while
        // the trial is active.
        assertEquals(View.GONE, activity.findViewById(R.id.adView_Remove_RelativeLayout).getVisibility());
        assertEquals(null, MainActivity.interstitialAd);
    }

    @Test
    public void coffeeDialogStartsAtTier03AndTheSeekBarPicksATier() {
        MainActivity activity = start();
        Dialog coffee = openCoffeeDialog(activity);
        TextView heading = coffee.findViewById(R.id.textView_popup_coffee_image);
        TextView ok = coffee.findViewById(R.id.textView_popup_coffee_positive_button);
        // The dialog opens on tier 03 and sets pendingSku to match; the button shows the offline
        // text in place of a price because no details are loaded.
        assertEquals(activity.getString(R.string.prompt_coffee03_Button_Buy), heading.getText().toString());
        assertEquals(activity.getString(R.string.prompt_coffee_Button_Positive) + " "
                + activity.getString(R.string.generic_offline), ok.getText().toString());
        assertEquals("buy_developer_a_coffee_03", MainActivity.pendingSku);

        ((SeekBar) coffee.findViewById(R.id.seekBar_popup_coffee)).setProgress(0);
        // Moving the seek bar to 0 updates both the heading and pendingSku to tier 00.
        assertEquals(activity.getString(R.string.prompt_coffee00_Button_Buy), heading.getText().toString());
        assertEquals("buy_developer_a_coffee_00", MainActivity.pendingSku);

        // The negative button dismisses the dialog without buying.
        coffee.findViewById(R.id.textView_popup_coffee_negative_button).performClick();
        assertFalse(coffee.isShowing());
    }
}
