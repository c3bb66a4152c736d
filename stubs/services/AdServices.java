// Stand-in for the Google Mobile Ads SDK's service registry: one instance holding the overlay
// launcher, the runtime state and the context tracker.
package services;

import com.google.android.gms.internal.ads.n0_2;

import overlay.OverlayLauncher;

public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();
    public final OverlayLauncher overlayLauncher = new OverlayLauncher();
    public final n0_2 sdkState = new n0_2();
    public final ContextTracker contextTracker = new ContextTracker();
}
