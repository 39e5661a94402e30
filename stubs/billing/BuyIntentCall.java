// Stand-in for Google Play Billing's internal getBuyIntent call. No store billing service is bound
// here, so the answer is a SERVICE_DISCONNECTED response bundle.
package billing;

import android.os.Bundle;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import java.util.concurrent.Callable;

public class BuyIntentCall implements Callable<Bundle> {
    public final BillingClientImpl client;
    public final SkuDetails skuDetails;
    public final String skuType;

    public BuyIntentCall(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return notBound();
    }

    /** The response bundle of a call that found no bound billing service. */
    static Bundle notBound() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", BillingResults.SERVICE_DISCONNECTED.responseCode);
        bundle.putString("DEBUG_MESSAGE", "Billing service is not bound.");
        return bundle;
    }
}
