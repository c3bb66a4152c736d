// Stand-in for a Google Mobile Ads SDK owner (obfuscated w5_2): r(owner, value) hands it a t4_2.
package com.google.android.gms.internal.ads;

public final class w5_2 {
    public t4_2 a;

    public static void r(w5_2 owner, t4_2 value) {
        owner.a = value;
    }
}
