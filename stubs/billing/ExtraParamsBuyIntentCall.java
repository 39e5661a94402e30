// Stand-in for Google Play Billing's internal getBuyIntentExtraParams call. No store billing service
// is bound here, so the answer is a SERVICE_DISCONNECTED response bundle.
package billing;

import android.os.Bundle;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import java.util.concurrent.Callable;

public class ExtraParamsBuyIntentCall implements Callable<Bundle> {
    public final BillingClientImpl client;
    public final int apiVersion;
    public final SkuDetails skuDetails;
    public final String skuType;
    public final FlowParams flowParams;
    public final Bundle extraParams;

    public ExtraParamsBuyIntentCall(BillingClientImpl client, int apiVersion, SkuDetails skuDetails, String skuType, FlowParams flowParams, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.skuDetails = skuDetails;
        this.skuType = skuType;
        this.flowParams = flowParams;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() {
        return BuyIntentCall.notBound();
    }
}
