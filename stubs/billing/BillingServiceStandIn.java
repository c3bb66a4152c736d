// Stand-in for the Play Store's in-app billing service, in process: a binder (app.billing.BillingStub)
// that the client reaches through app.billing.BillingServiceProxy. It serves the subscription
// catalogue from assets/billing_catalogue.json, holds no purchase and refuses to sell; only a
// test's own grantForTest call records a purchase, which buy then completes and acknowledge marks.
package billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.billing.BillingServiceProxy;
import app.billing.BillingStub;

import billingutil.BillingHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BillingServiceStandIn extends BillingStub {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    public static final int API_VERSION = 17;

    // Transaction codes: each request is (apiVersion, packageName, first, second, extras bundle)
    // and each reply a bundle with RESPONSE_CODE and DEBUG_MESSAGE.
    public static final int IS_BILLING_SUPPORTED = 1; // first: type
    public static final int GET_SKU_DETAILS = 2;      // first: type, extras: ITEM_ID_LIST
    public static final int GET_BUY_INTENT = 3;       // first: sku, second: type
    public static final int GET_PURCHASES = 4;        // first: type
    public static final int ACKNOWLEDGE = 5;          // first: purchase token
    public static final int COMPLETE_PURCHASE = 6;    // extras: BUY_INTENT

    // The store's records, shared by every connection of the process: sku -> purchase JSON, and
    // the buy intents handed out, each for its sku.
    private static final Map<String, JSONObject> purchases = new LinkedHashMap<>();
    private static final Map<PendingIntent, String> buyIntents = new HashMap<>();

    private final Context context;
    private final JSONArray catalogue;

    public BillingServiceStandIn(Context context) {
        super(DESCRIPTOR);
        this.context = context.getApplicationContext();
        JSONArray products;
        try (InputStream in = this.context.getAssets().open("billing_catalogue.json")) {
            products = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            BillingHelper.logWarningWithError("BillingService", "Cannot read the catalogue.", e);
            products = new JSONArray();
        }
        catalogue = products;
    }

    /** Test-only: records a paid, unacknowledged purchase of sku. */
    public static void grantForTest(String sku) {
        synchronized (purchases) {
            try {
                // Unlike the purchase records that the Play Store gives, this record has no
                // packageName field.
                purchases.put(sku, new JSONObject()
                        .put("orderId", "GPA.STANDIN-" + (purchases.size() + 1))
                        .put("productId", sku)
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0)
                        .put("purchaseToken", UUID.randomUUID().toString())
                        .put("acknowledged", false));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Test-only: forgets every purchase and buy intent. */
    public static void resetForTest() {
        synchronized (purchases) {
            purchases.clear();
            buyIntents.clear();
        }
    }

    /** Client side: sends one request through the proxy and returns the reply bundle. */
    public static Bundle call(BillingServiceProxy service, int code, int apiVersion, String packageName,
                              String first, String second, Bundle extras) throws RemoteException {
        Parcel data = service.newRequestParcel();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(first);
        data.writeString(second);
        data.writeBundle(extras);
        Parcel reply = service.transactForResult(code, data);
        try {
            return reply.readBundle(BillingServiceStandIn.class.getClassLoader());
        } finally {
            reply.recycle();
        }
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code < IS_BILLING_SUPPORTED || code > COMPLETE_PURCHASE) {
            return false;
        }
        // Unlike the Play Store's service, whose calls each take their own argument list, every
        // request here is read as the same five values, whatever the transaction code.
        int apiVersion = data.readInt();
        String packageName = data.readString();
        String first = data.readString();
        String second = data.readString();
        Bundle extras = data.readBundle(BillingServiceStandIn.class.getClassLoader());
        Bundle result;
        synchronized (purchases) {
            switch (code) {
                case IS_BILLING_SUPPORTED:
                    boolean known = "subs".equals(first) || "inapp".equals(first);
                    result = response(apiVersion <= API_VERSION && known ? 0 : 3, known ? "" : "Unknown type.");
                    break;
                case GET_SKU_DETAILS:
                    result = skuDetails(packageName, first, extras);
                    break;
                case GET_BUY_INTENT:
                    result = buyIntent(first, second);
                    break;
                case GET_PURCHASES:
                    result = ownedPurchases(first);
                    break;
                case ACKNOWLEDGE:
                    result = acknowledge(first);
                    break;
                default:
                    result = complete(extras);
                    break;
            }
        }
        reply.writeNoException();
        reply.writeBundle(result);
        return true;
    }

    private Bundle skuDetails(String packageName, String type, Bundle extras) {
        ArrayList<String> ids = extras == null ? null : extras.getStringArrayList("ITEM_ID_LIST");
        if (ids == null) {
            return response(5, "Item id list is missing.");
        }
        ArrayList<String> details = new ArrayList<>();
        try {
            for (int i = 0; i < catalogue.length(); i++) {
                JSONObject product = catalogue.getJSONObject(i);
                if (ids.contains(product.getString("productId")) && product.getString("type").equals(type)) {
                    details.add(new JSONObject(product.toString()).put("packageName", packageName).toString());
                }
            }
        } catch (JSONException e) {
            return response(6, "Bad catalogue entry.");
        }
        Bundle result = response(0, "");
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    private Bundle buyIntent(String sku, String type) {
        JSONObject product = product(sku);
        if (product == null || !product.optString("type").equals(type)) {
            return response(4, "Item is not available for purchase.");
        }
        if (!purchases.containsKey(sku)) {
            return response(3, "Billing is unavailable: nothing can be bought here.");
        }
        Intent purchaseScreen = new Intent("com.android.vending.billing.PURCHASE")
                .setPackage("com.android.vending")
                .setData(Uri.fromParts("billing", sku, null));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, purchaseScreen, PendingIntent.FLAG_IMMUTABLE);
        buyIntents.put(pendingIntent, sku);
        Bundle result = response(0, "");
        result.putParcelable("BUY_INTENT", pendingIntent);
        return result;
    }

    private Bundle ownedPurchases(String type) {
        List<JSONObject> owned = new ArrayList<>();
        for (JSONObject purchase : purchases.values()) {
            JSONObject product = product(purchase.optString("productId"));
            if (product != null && product.optString("type").equals(type)) {
                owned.add(purchase);
            }
        }
        return withPurchases(owned);
    }

    private Bundle acknowledge(String token) {
        for (JSONObject purchase : purchases.values()) {
            if (purchase.optString("purchaseToken").equals(token)) {
                try {
                    purchase.put("acknowledged", true);
                } catch (JSONException e) {
                    return response(6, "Cannot acknowledge.");
                }
                return response(0, "");
            }
        }
        return response(8, "Item is not owned by the user.");
    }

    /**
     * The Play Store's service has no such call, since there a finished purchase comes back as the
     * result of the purchase screen; here the caller hands the buy intent back, and it is removed
     * on use, so a second call with the same intent answers 6.
     */
    private Bundle complete(Bundle extras) {
        PendingIntent buyIntent = extras == null ? null : extras.getParcelable("BUY_INTENT");
        String sku = buyIntent == null ? null : buyIntents.remove(buyIntent);
        JSONObject purchase = sku == null ? null : purchases.get(sku);
        if (purchase == null) {
            return response(6, "Unknown purchase flow.");
        }
        ArrayList<JSONObject> bought = new ArrayList<>();
        bought.add(purchase);
        return withPurchases(bought);
    }

    private JSONObject product(String sku) {
        for (int i = 0; i < catalogue.length(); i++) {
            JSONObject product = catalogue.optJSONObject(i);
            if (product != null && product.optString("productId").equals(sku)) {
                return product;
            }
        }
        return null;
    }

    private static Bundle withPurchases(List<JSONObject> owned) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (JSONObject purchase : owned) {
            skus.add(purchase.optString("productId"));
            data.add(purchase.toString());
            // Each signature is an empty string, whereas the Play Store gives a signature of each
            // purchase's data.
            signatures.add("");
        }
        Bundle result = response(0, "");
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return result;
    }

    private static Bundle response(int code, String message) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", code);
        result.putString("DEBUG_MESSAGE", message);
        return result;
    }
}
