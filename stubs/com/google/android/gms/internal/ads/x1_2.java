// Stand-in for the Google Mobile Ads SDK's native asset ids (obfuscated x1_2): p the ids whose
// views may host the media.
package com.google.android.gms.internal.ads;

public final class x1_2 {
    public static final Object p = new z4_2<String>("2003", "3010");
}
