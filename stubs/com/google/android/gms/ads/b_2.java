// Stand-in for the Google Mobile Ads SDK base banner view (BaseAdView, obfuscated b_2): a plain,
// empty FrameLayout that keeps its ad unit id and size; loading shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class b_2 extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public b_2(Context context) {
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

    /** destroy(): there is no ad to release. */
    public void a() {
    }

    /** pause(): there is no ad to pause. */
    public void c() {
    }

    /** resume(): there is no ad to resume. */
    public void d() {
    }
}
