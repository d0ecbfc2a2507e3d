// Stand-in for Play Billing's SkuDetails (billing service not served): product details read from their JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String originalJson;
    public final JSONObject b;

    /**
     * Accepts JSON without a productId in this stub; Play Billing's SkuDetails throws
     * IllegalArgumentException when the product id is empty.
     */
    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.b = new JSONObject(originalJson);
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

    /** The package name the product belongs to. */
    public String d() {
        return b.optString("packageName");
    }
}
