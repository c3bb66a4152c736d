/*
 * Receives the billing library's product details for the payment screen. Each entry whose b() is
 * "shot1", "shot2" or "shot3" goes to Plan1PriceUpdater, Plan3PriceUpdater or Plan6PriceUpdater
 * respectively; other entries are ignored.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lorsatix.screentranslation.screen.ScreenPayment;

import java.util.List;

public class SkuDetailsListener implements SkuDetailsResponseListener {

    public final ScreenPayment payment;

    public SkuDetailsListener(ScreenPayment screenPayment) {
        this.payment = screenPayment;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        int responseCode = billingResult.getResponseCode();
        // Any non-zero code, which the billing library uses for every result but OK, or a null
        // list leaves the prices untouched.
        if (responseCode != 0 || list == null) {
            return;
        }
        for (SkuDetails skuDetails : list) {

            if (skuDetails.b().equals("shot1")) {
                Log.e("price 1", "" + skuDetails.a().toString());
                // The updaters change views, which Android allows only on the UI thread, so they
                // are posted through runOnUiThread.
                this.payment.runOnUiThread(new Plan1PriceUpdater(this, skuDetails));
            } else if (skuDetails.b().equals("shot2")) {
                Log.e("price 2", "" + skuDetails.a().toString());
                this.payment.runOnUiThread(new Plan3PriceUpdater(this, skuDetails));
            } else if (skuDetails.b().equals("shot3")) {
                Log.e("price 3", "" + skuDetails.a().toString());
                this.payment.runOnUiThread(new Plan6PriceUpdater(this, skuDetails));

            }

        }
    }
}
