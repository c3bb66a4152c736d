// Stand-in for the Play Billing Library class SkuDetails: one product of the store's catalogue,
// read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    /** Formatted price, e.g. "$1.99". */
    public String a() {
        return b.optString("price");
    }

    /** Product id (sku). */
    public String b() {
        return b.optString("productId");
    }

    /** Product type, "subs" or "inapp". */
    public String c() {
        return b.optString("type");
    }

    /** Package name the details were asked for. */
    public String d() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
