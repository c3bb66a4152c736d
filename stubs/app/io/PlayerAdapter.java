// Stand-in for the Google Mobile Ads SDK's video player adapter: listener gets its errors.
package app.io;

import com.google.android.gms.internal.ads.t0_2;

public final class PlayerAdapter {
    public t0_2 listener;
}
