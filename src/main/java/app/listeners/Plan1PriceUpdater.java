/*
 * Run on the UI thread by SkuDetailsListener: puts details.a() followed by " Per Month" into
 * price1View and wires firstLayout to buy this plan through Plan1ClickListener.
 */
package app.listeners;

import com.android.billingclient.api.SkuDetails;

public class Plan1PriceUpdater implements Runnable {

    public final SkuDetailsListener listener;
    public final SkuDetails details;

    public Plan1PriceUpdater(SkuDetailsListener payment, SkuDetails details) {
        this.listener = payment;
        this.details = details;
    }

    @Override
    public void run() {
        this.listener.payment.price1View.setText(this.details.a() + " Per Month");
        this.listener.payment.firstLayout.setOnClickListener(new Plan1ClickListener(this));
    }
}
