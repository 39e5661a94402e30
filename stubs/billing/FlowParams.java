// Stand-in for Google Play Billing's internal billing flow params (the fields the purchase flow in
// MainActivity sets and reads).
package billing;

import com.android.billingclient.api.SkuDetails;
import java.util.ArrayList;

public class FlowParams {
    public boolean hasPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public String oldSkuPurchaseToken;
    public int prorationMode;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean vrPurchaseFlow;

    public FlowParams() {
    }
}
