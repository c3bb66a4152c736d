// Stand-in for the Google Mobile Ads SDK class BaseAdView: a plain, empty FrameLayout that keeps
// its ad unit id and size; loading shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public BaseAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad is served, so the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }

    /** There is no ad to release. */
    public void destroy() {
    }

    /** There is no ad to pause. */
    public void pause() {
    }

    /** There is no ad to resume. */
    public void resume() {
    }
}
