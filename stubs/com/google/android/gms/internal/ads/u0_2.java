// Stand-in for the Google Mobile Ads SDK's video view listener (obfuscated u0_2): h(what, extra)
// keeps the last player error.
package com.google.android.gms.internal.ads;

public class u0_2 implements t0_2 {
    public String lastError;

    public void h(String what, String extra) {
        lastError = what + ": " + extra;
    }
}
