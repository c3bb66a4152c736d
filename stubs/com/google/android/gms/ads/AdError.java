// Stand-in for the Google Mobile Ads SDK class AdError: the stand-in never fails, so it carries
// nothing.
package com.google.android.gms.ads;

public class AdError {
}
