/*
 * Starts a purchase of the plan held by its Plan3PriceUpdater when the payment screen's
 * billingClient.a() returns true; otherwise it shows a short "Try Again" toast and nothing is
 * bought.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

public class Plan3ClickListener implements View.OnClickListener {

    public final Plan3PriceUpdater updater;

    public Plan3ClickListener(Plan3PriceUpdater plan3PriceUpdater) {
           this.updater = plan3PriceUpdater;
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
