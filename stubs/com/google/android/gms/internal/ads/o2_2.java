// Stand-in for the Google Mobile Ads SDK's adapter initialization listener (obfuscated o2_2); the
// stand-in adapters report nothing, so it holds nothing.
package com.google.android.gms.internal.ads;

public final class o2_2 {
}
