// Stand-in for the Play Billing Library's task that asks the billing service for a buy intent with
// extra params; its result is the service's reply bundle.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d_2;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable<Bundle> {
    public final b_2 client;
    public final int apiVersion;
    public final String sku;
    public final String skuType;
    public final d_2 params;
    public final Bundle extraParams;

    public BuyIntentCallable(b_2 client, int apiVersion, String sku, String skuType, d_2 params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.params = params;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() throws Exception {
        return client.call(BillingServiceStandIn.GET_BUY_INTENT, apiVersion, sku, skuType, extraParams);
    }
}
