// Stand-in for Google Play Billing's internal queryPurchases call (kept under the name the code in
// MainActivity uses). No Play Store billing service can be bound here, so no purchase is owned.
package com.android.billingclient.api;

import billing.BillingResults;
import java.util.concurrent.Callable;

public class c_2 implements Callable<Purchase.PurchasesResult> {
    public final BillingClientImpl client;
    public final String skuType;

    public c_2(BillingClientImpl client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public Purchase.PurchasesResult call() {
        // Owned purchases come only from the bound store service, and none is bound here.
        return new Purchase.PurchasesResult(BillingResults.SERVICE_DISCONNECTED, null);
    }
}
