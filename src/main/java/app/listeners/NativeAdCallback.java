package app.listeners;

import app.ads.AdContentCallback;
import app.ads.AdFailure;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdCallback extends AdContentCallback {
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
