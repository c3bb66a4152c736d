package app.listeners;

import app.ads.AdContentCallback;
import app.ads.AdFailure;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback that does nothing on dismissal or display. A null failure error throws.
 */
public final class BannerAdCallback extends AdContentCallback {
    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdFailedToShow(AdFailure adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
    }

    @Override
    public void onAdShown() {
    }
}
