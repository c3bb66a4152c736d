// Stand-in for the Google Mobile Ads SDK's video player listener type (obfuscated t0_2).
package com.google.android.gms.internal.ads;

public interface t0_2 {
}
