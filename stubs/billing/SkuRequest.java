// Stand-in for Google Play Billing's internal per-SKU request of a SKU details query.
package billing;

public class SkuRequest {
    public final String sku;

    public SkuRequest(String sku) {
        this.sku = sku;
    }
}
