// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient (public type the
// app holds); BillingClientImpl is the only client.
package com.android.billingclient.api;

/**
 * Only isReady and consumeAsync are declared here; the library's BillingClient also has
 * startConnection, endConnection and launchBillingFlow.
 */
public abstract class BillingClient {
    public abstract boolean isReady();

    public abstract void consumeAsync(ConsumeParams consumeParams, ConsumeResponseListener listener);
}
