// Stand-in for a Google Mobile Ads SDK mediation config entry (obfuscated v_2): g the adapter name
// (may be null), a the keys it serves.
package com.google.android.gms.internal.ads;

import java.util.List;

public final class v_2 {
    public final String g;
    public final List<String> a;

    public v_2(String g, List<String> a) {
        this.g = g;
        this.a = a;
    }
}
