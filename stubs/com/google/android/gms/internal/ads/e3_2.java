// Stand-in for a Google Mobile Ads SDK ad loader (obfuscated e3_2): d_4 takes its requests.
package com.google.android.gms.internal.ads;

public final class e3_2 {
    public final AdRequestSink d_4;

    public e3_2(AdRequestSink d_4) {
        this.d_4 = d_4;
    }
}
