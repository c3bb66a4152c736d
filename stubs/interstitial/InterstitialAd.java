// Stand-in for a renamed copy of the Google Mobile Ads SDK class InterstitialAd: a load always
// delivers an ad (on the main looper); showing it reports shown and then dismissed, with nothing on
// screen.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import ads.FullScreenCallback;

public final class InterstitialAd {
    private FullScreenCallback callback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        InterstitialAd ad = new InterstitialAd();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    /** Callers set the callback after show(), so it is read when each report runs. */
    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback != null) callback.onAdShown();
        });
        main.post(() -> {
            if (callback != null) callback.onAdDismissed();
        });
    }
}
