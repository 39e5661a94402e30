// Stand-in for Google Play Billing's internal timeout of a SKU details query.
package billing;

import com.android.billingclient.api.SkuDetailsResponseListener;

public class SkuDetailsTimeout implements Runnable {
    public final SkuDetailsResponseListener listener;

    public SkuDetailsTimeout(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
