// Stand-in for a renamed copy of the Google Mobile Ads SDK class InterstitialAdLoadCallback; the ad
// is handed over as an Object (an interstitial.InterstitialAd).
package interstitial;

import ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
