// Stand-in for the Google Mobile Ads SDK class LoadAdError: loads never fail here, so it carries
// nothing.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
