// Stand-in for the Google Mobile Ads SDK class AdView: the empty banner view of b_2 under its
// public name.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends b_2 {
    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
        a();
    }

    public void pause() {
        c();
    }

    public void resume() {
        d();
    }
}
