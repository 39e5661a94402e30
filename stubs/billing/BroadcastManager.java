// Stand-in for Google Play Billing's internal broadcast manager: holds the purchases-updated
// receiver and the context it is registered with.
package billing;

import android.content.Context;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class BroadcastManager {
    public Object receiver;
    public Object context;
    public final PurchasesUpdatedListener listener;

    public BroadcastManager(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
        this.receiver = new PurchasesReceiver(this);
    }

    /** Unregisters the receiver if it was registered. */
    public void f() {
        PurchasesReceiver purchasesReceiver = (PurchasesReceiver) receiver;
        if (purchasesReceiver.registered) {
            ((Context) context).unregisterReceiver(purchasesReceiver);
            purchasesReceiver.registered = false;
        } else {
            logging.BillingLog.logWarn("BillingBroadcastManager", "Receiver is not registered.");
        }
    }
}
