/*
 * Starts a purchase of the plan held by its Plan1PriceUpdater when the payment screen's
 * billingClient.a() returns true; otherwise it shows a short "Try Again" toast and nothing is
 * bought.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

public class Plan1ClickListener implements View.OnClickListener {

    public final Plan1PriceUpdater updater;

    public Plan1ClickListener(Plan1PriceUpdater plan1PriceUpdater) {
        this.updater = plan1PriceUpdater;
    }

    @Override
    public void onClick(View view) {
        if (this.updater.listener.payment.billingClient.a()) {
            this.updater.listener.payment.launchPurchaseFlow(this.updater.details);
        } else {
            Toast.makeText(this.updater.listener.payment, "Try Again", Toast.LENGTH_SHORT).show();
        }
    }
}
