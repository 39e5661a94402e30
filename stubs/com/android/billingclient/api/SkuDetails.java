// Stand-in for Google Play Billing's com.android.billingclient.api.SkuDetails: product details
// parsed from the store's JSON (field b; d() is the SKU's package name).
package com.android.billingclient.api;

import android.text.TextUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only SKU, type, price and package name are read. The library's SkuDetails also gives title,
 * description and price micros, and its equals compares instances by their JSON, which this class
 * does not.
 */
public class SkuDetails {
    private final String originalJson;
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.b = new JSONObject(jsonSkuDetails);
        if (TextUtils.isEmpty(getSku())) {
            throw new IllegalArgumentException("SKU cannot be empty.");
        }
        if (TextUtils.isEmpty(getType())) {
            throw new IllegalArgumentException("SkuType cannot be empty.");
        }
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    public String getPrice() {
        return b.optString("price");
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String d() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
