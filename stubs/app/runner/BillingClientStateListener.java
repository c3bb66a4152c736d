// Stand-in for the Play Billing Library interface BillingClientStateListener.
package app.runner;

import com.android.billingclient.api.BillingResult;

public interface BillingClientStateListener {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
