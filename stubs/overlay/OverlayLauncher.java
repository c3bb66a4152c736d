// Stand-in for the Google Mobile Ads SDK's full-screen overlay launcher: ads show nothing here, so
// launching opens nothing.
package overlay;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class OverlayLauncher {
    public static void launch(Context context, AdOverlayInfoParcel parcel, boolean unused) {
    }
}
