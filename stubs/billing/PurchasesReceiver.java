// Stand-in for Google Play Billing's internal purchases-updated receiver: turns a
// com.android.vending.billing.PURCHASES_UPDATED broadcast into a PurchasesUpdatedListener call.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import java.util.ArrayList;
import java.util.List;
import logging.BillingLog;
import org.json.JSONException;

public class PurchasesReceiver extends BroadcastReceiver {
    public boolean registered;
    public final BroadcastManager manager;

    public PurchasesReceiver(BroadcastManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResult result = new BillingResult();
        result.responseCode = BillingLog.getResponseCode(extras, "BillingBroadcastManager");
        manager.listener.onPurchasesUpdated(result, purchases(extras));
    }

    /** The purchases of the bundle, each JSON paired with its signature; null if none. */
    private static List<Purchase> purchases(Bundle extras) {
        if (extras == null) {
            return null;
        }
        ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        // Only the list extras are read here. When the lists are missing, the library falls back
        // to the single INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE extras.
        if (data == null || signatures == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (int i = 0; i < data.size() && i < signatures.size(); i++) {
            try {
                purchases.add(new Purchase(data.get(i), signatures.get(i)));
            } catch (JSONException exception) {
                BillingLog.logWarn("BillingBroadcastManager", "Got an exception trying to decode the purchase: " + exception);
                return null;
            }
        }
        return purchases;
    }
}
