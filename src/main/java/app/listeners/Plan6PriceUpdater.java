/*
 * Run on the UI thread by SkuDetailsListener: puts details.a() followed by " for 6 Month" into
 * price3View and wires thirdLayout to buy this plan through Plan6ClickListener.
 */
package app.listeners;

import com.android.billingclient.api.SkuDetails;

public class Plan6PriceUpdater implements Runnable {

    public final SkuDetailsListener listener;
    public final SkuDetails details;

    public Plan6PriceUpdater(SkuDetailsListener payment, SkuDetails details) {
        this.listener = payment;
        this.details = details;
    }

    @Override
    public void run() {
        this.listener.payment.price3View.setText(this.details.a() + " for 6 Month");
        this.listener.payment.thirdLayout.setOnClickListener(new Plan6ClickListener(this));
    }
}
