// Stand-in for Google Play Billing's internal table of fixed BillingResults (kept under the names
// the billing code in MainActivity uses).
package billing;

import com.android.billingclient.api.BillingResult;

public final class BillingResults {
    public static final BillingResult OK = result(0);
    public static final BillingResult SERVICE_DISCONNECTED = result(-1);
    public static final BillingResult SERVICE_TIMEOUT = result(-3);
    public static final BillingResult BILLING_UNAVAILABLE = result(3);
    public static final BillingResult EMPTY_SKU_TYPE = result(5);
    public static final BillingResult ALREADY_CONNECTING = result(5);
    public static final BillingResult INTERNAL_ERROR = result(6);
    public static final BillingResult subscriptionsNotSupported = result(-2);
    public static final BillingResult extraParamsNotSupported = result(-2);
    public static final BillingResult multiItemNotSupported = result(-2);
    public static final BillingResult offerTokensNotSupported = result(-2);
    /** Missing purchase token (developer error). */
    public static final BillingResult i = result(5);
    /** Acknowledge not supported by the service. */
    public static final BillingResult b = result(-2);

    private BillingResults() {
    }

    /**
     * Each result here carries only a response code; the library's fixed billing results also set
     * a debug message.
     */
    private static BillingResult result(int responseCode) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        return result;
    }
}
