// Stand-in for a renamed copy of the Google Mobile Ads SDK class AdView: the empty banner view of
// com.google.android.gms.ads.b_2 (a() destroys, c() pauses).
package ads;

import android.content.Context;

public final class BannerAdView extends com.google.android.gms.ads.b_2 {
    public BannerAdView(Context context) {
        super(context);
    }
}
