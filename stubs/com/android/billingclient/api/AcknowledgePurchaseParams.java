// Stand-in for Google Play Billing's com.android.billingclient.api.AcknowledgePurchaseParams
// (field a is the purchase token, as the acknowledge code in MainActivity sets it).
package com.android.billingclient.api;

/**
 * This class has no newBuilder or getPurchaseToken, unlike the library's, so callers set a
 * directly.
 */
public class AcknowledgePurchaseParams {
    public String a;

    public AcknowledgePurchaseParams() {
    }
}
