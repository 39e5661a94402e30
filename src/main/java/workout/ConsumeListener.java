/*
 * Handles the billing library's answer to consuming a coffee purchase. On success it logs the
 * token and sets a flag in the default preferences; otherwise it logs the response code.
 */
package workout;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.syrotec.thirtydayfitchallenges.MainActivity;

public class ConsumeListener implements ConsumeResponseListener {
    public final MainActivity activity;
    public final Purchase purchase;

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // 0 is BillingResponseCode.OK. A consumed purchase can be bought again.
        if (billingResult.getResponseCode() == 0) {
            Log.d(MainActivity.logTag, "Coffee consumed: " + purchaseToken);
            // The thank-you toast is shown once at the next start.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            editor.putBoolean("toastCoffeeThankyou", true);
            // commit writes synchronously, so the flag is stored before this method returns.
            editor.commit();
        } else {
            Log.d(MainActivity.logTag, "Coffee was not consumed, response code " + billingResult.getResponseCode());
        }
    }

    public ConsumeListener(MainActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }
}
