// Stand-in for two Play Billing Library tasks run on the client's executor: a buy intent without
// extra params (result: the service's reply bundle), and acknowledging a purchase (result posted
// to the listener on the main thread).
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.b_2;

import billingutil.BillingHelper;

import java.util.concurrent.Callable;

public final class BillingCallable implements Callable<Bundle> {
    public final b_2 client;
    public final String sku;
    public final String skuType;
    public final PurchaseTokenParams params;
    public final AcknowledgeListener listener;

    public BillingCallable(b_2 client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
        this.params = null;
        this.listener = null;
    }

    public BillingCallable(b_2 client, PurchaseTokenParams params, AcknowledgeListener listener) {
        this.client = client;
        this.sku = null;
        this.skuType = null;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Bundle call() throws Exception {
        if (params == null) {
            return client.call(BillingServiceStandIn.GET_BUY_INTENT, 3, sku, skuType, null);
        }
        BillingResult result;
        try {
            Bundle reply = client.call(BillingServiceStandIn.ACKNOWLEDGE, 9, params.purchaseToken, null, null);
            result = BillingResults.of(BillingHelper.getResponseCode(reply, "BillingClient"), BillingHelper.getDebugMessage(reply, "BillingClient"));
        } catch (Exception e) {
            BillingHelper.logWarningWithError("BillingClient", "Error acknowledge purchase!", e);
            result = BillingResults.SERVICE_DISCONNECTED;
        }
        final BillingResult delivered = result;
        client.c.post(() -> listener.onAcknowledgeResponse(delivered));
        return null;
    }
}
