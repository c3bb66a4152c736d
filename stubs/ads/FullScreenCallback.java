// Stand-in for a renamed copy of the Google Mobile Ads SDK class FullScreenContentCallback.
package ads;

public abstract class FullScreenCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdShown() {
    }
}
