// Stand-in for the Play Billing Library's timeout action of a SKU details query: reports the
// timeout to the listener.
package app.runner;

import com.android.billingclient.api.SkuDetailsResponseListener;

import billing.BillingResults;

public final class SkuDetailsCallbackWrapper implements Runnable {
    public final SkuDetailsResponseListener listener;

    public SkuDetailsCallbackWrapper(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
