// Stand-in for Google Play Billing's internal acknowledgePurchase call (kept under the name the
// acknowledge code in MainActivity uses). No store billing service is bound here: the listener
// gets SERVICE_DISCONNECTED on the client's main handler.
package f2;

import billing.BillingResults;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientImpl;
import java.util.concurrent.Callable;

public class t_2 implements Callable<Void> {
    public final BillingClientImpl client;
    public final AcknowledgePurchaseParams params;
    public final AcknowledgePurchaseResponseListener listener;

    public t_2(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.c.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED);
            }
        });
        return null;
    }
}
