// Stand-in for the Google Mobile Ads SDK class AdView: the empty banner view of BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
