// Stand-in for a Google Mobile Ads SDK value (obfuscated t1_2) that DispatchTask only passes on; it
// holds nothing.
package com.google.android.gms.internal.ads;

public final class t1_2 {
}
