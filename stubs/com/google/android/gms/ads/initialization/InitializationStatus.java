// Stand-in for the Google Mobile Ads SDK class InitializationStatus: nobody reads it, so it holds
// nothing.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
