// Stand-in for a renamed copy of the Google Mobile Ads SDK class FullScreenContentCallback.
package app.ads;

public abstract class AdContentCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdFailure adError) {
    }

    public void onAdShown() {
    }
}
