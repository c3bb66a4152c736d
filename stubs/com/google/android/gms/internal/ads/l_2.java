// Stand-in for the Google Mobile Ads SDK's attribution (AdChoices) view (obfuscated l_2): an empty
// layout with the given layout params.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.io.AttributionInfo;

public final class l_2 extends LinearLayout {
    public l_2(Context context, AttributionInfo info, RelativeLayout.LayoutParams layoutParams) {
        super(context);
        setLayoutParams(layoutParams);
    }
}
