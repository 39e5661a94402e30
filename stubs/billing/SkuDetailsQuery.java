// Stand-in for Google Play Billing's internal querySkuDetails call. SKU details come only from the
// store billing service, and none is bound here: the listener gets SERVICE_DISCONNECTED on the
// client's main handler.
package billing;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetailsResponseListener;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SkuDetailsQuery implements Callable<Void> {
    public final BillingClientImpl client;
    public final String skuType;
    public final ArrayList skuRequests;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsQuery(BillingClientImpl client, String skuType, ArrayList skuRequests, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skuRequests = skuRequests;
        this.listener = listener;
    }

    @Override
    public Void call() {
        client.c.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null);
            }
        });
        return null;
    }
}
