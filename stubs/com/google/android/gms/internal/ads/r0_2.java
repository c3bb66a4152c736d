// Stand-in for a Google Mobile Ads SDK settings callback (obfuscated r0_2): a(value) on success,
// b(error) on failure.
package com.google.android.gms.internal.ads;

public interface r0_2 {
    void a(String value);

    void b(Exception error);
}
