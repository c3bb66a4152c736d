// Stand-in for the Google Mobile Ads SDK class AdListener: what a banner reports as it loads and
// closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
