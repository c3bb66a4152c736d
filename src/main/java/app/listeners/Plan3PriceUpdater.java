/*
 * Run on the UI thread by SkuDetailsListener: puts details.a() followed by " for 3 Month" into
 * price2View and wires secondLayout to buy this plan through Plan3ClickListener.
 */
package app.listeners;

import com.android.billingclient.api.SkuDetails;

public class Plan3PriceUpdater implements Runnable {

    public final SkuDetailsListener listener;
    public final SkuDetails details;

    public Plan3PriceUpdater(SkuDetailsListener payment, SkuDetails details) {
        this.listener = payment;
        this.details = details;
    }

    @Override
    public void run() {
        this.listener.payment.price2View.setText(this.details.a() + " for 3 Month");
        this.listener.payment.secondLayout.setOnClickListener(new Plan3ClickListener(this));
    }
}
