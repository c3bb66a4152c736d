// Stand-in for a Google Mobile Ads SDK ad loader (obfuscated r3_2): d_4 takes its requests.
package com.google.android.gms.internal.ads;

public final class r3_2 {
    public final AdRequestSink d_4;

    public r3_2(AdRequestSink d_4) {
        this.d_4 = d_4;
    }
}
