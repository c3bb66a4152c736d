// Stand-in for a Google Mobile Ads SDK value (obfuscated t4_2) that DispatchTask only passes on; it
// holds nothing.
package com.google.android.gms.internal.ads;

public final class t4_2 {
}
