/*
 * Billing connection listener for ScreenPayment. After a successful setup it queries subscription
 * details for the three fixed ids shot1, shot2 and shot3 and sends the answer to a
 * SkuDetailsListener for the same screen. When the query cannot start, that listener is called
 * directly with an error result and a null list. A disconnect hands a new listener for the same
 * screen to the client's c.
 */
package app.listeners;

import android.text.TextUtils;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.lorsatix.screentranslation.screen.ScreenPayment;

import billingutil.BillingHelper;
import app.runner.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import billing.BillingResults;
import app.runner.ProductParams;
import app.runner.SkuDetailsCallbackWrapper;
import app.runner.SkuDetailsRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class PaymentBillingListener implements BillingClientStateListener {
    public final ScreenPayment payment;

    public PaymentBillingListener(ScreenPayment screenPayment) {
        this.payment = screenPayment;
    }

    @Override
    public void onBillingServiceDisconnected() {
        this.payment.billingClient.c(new PaymentBillingListener(this.payment));
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only response code 0 goes on; any other setup result is dropped with no retry and no
        // callback.
        if (billingResult.responseCode == 0) {
            ScreenPayment screenPayment = this.payment;
            Objects.requireNonNull(screenPayment);
            ArrayList skuIds = new ArrayList();
            skuIds.add("shot1");
            skuIds.add("shot2");
            skuIds.add("shot3");
            ArrayList skuIdsCopy = new ArrayList(skuIds);
            a_2 client = screenPayment.billingClient;
            SkuDetailsListener skuDetailsListener = new SkuDetailsListener(screenPayment);
            // The cast requires the client to be a b_2; another a_2 implementation throws
            // ClassCastException.
            b_2 clientImpl = (b_2) client;
            BillingResult result;
            if (!clientImpl.a()) {
                result = BillingResults.SERVICE_DISCONNECTED;
            } else if (TextUtils.isEmpty("subs")) {
                BillingHelper.logWarning("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = BillingResults.DEVELOPER_ERROR;
            } else {
                ArrayList skuParams = new ArrayList();
                Iterator<String> it = skuIdsCopy.iterator();
                while (it.hasNext()) {
                    String sku = it.next();
                    // An empty id aborts with IllegalArgumentException; with the three fixed ids
                    // this branch is not reached.
                    if (!TextUtils.isEmpty(sku)) {
                        skuParams.add(new ProductParams(sku));
                    } else {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                }
                // A non-null task means the query is running and will report on its own
                if (clientImpl.h(new SkuDetailsRequest(clientImpl, "subs", skuParams, skuDetailsListener), 30000L, new SkuDetailsCallbackWrapper(skuDetailsListener), clientImpl.d()) != null) {
                    return;
                }
                // A null return means the query did not start, so the value of f() becomes the
                // result.
                result = clientImpl.f();
            }
            // Every path reaching here reports a null list, so SkuDetailsListener must cope with
            // it.
            skuDetailsListener.onSkuDetailsResponse(result, null);
        }
    }
}
