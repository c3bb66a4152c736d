// Stand-in for the Google Mobile Ads SDK class NativeAdOptions, handed to
// MediationNativeAdConfiguration; nobody reads it, so it holds nothing.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
}
