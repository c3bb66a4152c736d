// Stand-in for the Google Mobile Ads SDK's user-agent holder (obfuscated g_2): e is the user agent,
// set under d_4's monitor; I() is the fallback when no WebView can be made.
package com.google.android.gms.ads.internal.util;

public final class g_2 {
    public final Object d_4 = new Object();
    public String e;

    public static String I() {
        return System.getProperty("http.agent");
    }
}
