// Stand-in for the Play Billing Library's SKU details query, run on the client's executor: asks
// the billing service for the details of the given products and posts them to the listener on
// the main thread.
package app.runner;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.b_2;

import billing.BillingResults;
import billing.BillingServiceStandIn;
import billingutil.BillingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Asks the billing service for the details of the given products and posts the result to the
 * listener through the client's handler; the Play Billing Library asks in batches of 20 ids, but
 * this stub sends every id in one call.
 */
public final class SkuDetailsRequest implements Callable<Void> {
    public final b_2 client;
    public final String skuType;
    public final List<ProductParams> products;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsRequest(b_2 client, String skuType, List<ProductParams> products, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public Void call() {
        ArrayList<String> ids = new ArrayList<>();
        for (ProductParams product : products) {
            ids.add(product.sku);
        }
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", ids);
        BillingResult result;
        List<SkuDetails> details = null;
        try {
            Bundle reply = client.call(BillingServiceStandIn.GET_SKU_DETAILS, 3, skuType, null, query);
            result = BillingResults.of(BillingHelper.getResponseCode(reply, "BillingClient"), BillingHelper.getDebugMessage(reply, "BillingClient"));
            ArrayList<String> list = reply == null ? null : reply.getStringArrayList("DETAILS_LIST");
            if (result.responseCode == 0 && list != null) {
                details = new ArrayList<>();
                for (String json : list) {
                    details.add(new SkuDetails(json));
                }
            }
        } catch (Exception e) {
            BillingHelper.logWarningWithError("BillingClient", "querySkuDetailsAsync got a remote exception (try to reconnect).", e);
            result = BillingResults.SERVICE_DISCONNECTED;
            details = null;
        }
        final BillingResult delivered = result;
        final List<SkuDetails> deliveredList = details;
        client.c.post(() -> listener.onSkuDetailsResponse(delivered, deliveredList));
        return null;
    }
}
