// Stand-in for the Google Mobile Ads SDK class AdOverlayInfoParcel (what a full-screen ad overlay
// shows); the stand-in shows nothing, so it carries nothing.
package com.google.android.gms.ads.internal.overlay;

public final class AdOverlayInfoParcel {
}
