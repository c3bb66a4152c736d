// Stand-in for a Google Mobile Ads SDK request target (obfuscated z2_2): d_4 holds its handler in f.
package com.google.android.gms.internal.ads;

public final class z2_2 {
    public final a0_2 d_4;

    public z2_2(a0_2 d_4) {
        this.d_4 = d_4;
    }
}
