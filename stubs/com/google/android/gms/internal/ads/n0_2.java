// Stand-in for the Google Mobile Ads SDK's runtime state (obfuscated n0_2): e the app context, f the
// SDK version, f() the shared SDK state.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.f_2;

public final class n0_2 {
    public Context e;
    public String f;
    private final f_2 state = new f_2();

    public f_2 f() {
        return state;
    }
}
