// Stand-in for Google Play Billing's internal timeout of an acknowledgePurchase call (kept under the
// name the acknowledge code in MainActivity uses).
package f2;

import billing.BillingResults;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public class s_2 implements Runnable {
    public final AcknowledgePurchaseResponseListener listener;

    public s_2(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_TIMEOUT);
    }
}
