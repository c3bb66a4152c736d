// Stand-in for a Google Mobile Ads SDK holder (obfuscated a0_2): f is what it holds (an r3_2, an
// e3_2 or a RequestHandler).
package com.google.android.gms.internal.ads;

public class a0_2 {
    public Object f;
}
