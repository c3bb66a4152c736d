/*
 * Billing connection listener that, once setup returns code 0, passes "subs" and the shared
 * PurchaseCheckListener to the held client's b; other response codes do nothing.
 */
package app.listeners;

import android.util.Log;

import app.runner.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.a_2;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionConnectionListener implements BillingClientStateListener {
    public final a_2 billingClient;

    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect is only logged; nothing is retried here.
        Log.e("SubTest", "Disconnect");
    }

    public SubscriptionConnectionListener(a_2 client) {
        this.billingClient = client;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.responseCode == 0) {
            this.billingClient.b("subs", PurchaseCheckListener.instance);
        }
    }
}
