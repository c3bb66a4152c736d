/*
 * Details-response callback that only copies ScreenSplash.REQUEST_MODE into a local; the billing
 * result and the list are not read, and one static instance is shared.
 */
package app.listeners;

import com.lorsatix.screentranslation.screen.ScreenSplash;

import com.android.billingclient.api.SkuDetailsResponseListener;
import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class SplashPurchaseListener implements SkuDetailsResponseListener {

    public static final SplashPurchaseListener instance = new SplashPurchaseListener();

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        int mode = ScreenSplash.REQUEST_MODE;
    }
}
