// Stand-in for Google Play Billing's com.android.billingclient.api.BillingResult.
package com.android.billingclient.api;

/**
 * Only a response code is held; the library's BillingResult also has getDebugMessage and
 * newBuilder.
 */
public class BillingResult {
    public int responseCode;

    public BillingResult() {
    }

    public int getResponseCode() {
        return responseCode;
    }
}
