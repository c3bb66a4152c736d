/*
 * Listener for ad SDK initialization completion whose handler is empty, kept as one shared static
 * instance since it has no state.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MainAdInitListener implements OnInitializationCompleteListener {
    public static final MainAdInitListener instance = new MainAdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
