/*
 * Completion listener for ad SDK initialization; its callback has an empty body, so the status it
 * receives is discarded.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared ad-initialization listener for ScreenInfo. It ignores the status.
 */
public final class InfoAdInitListener implements OnInitializationCompleteListener {
    /**
     * Holds no fields, so a single shared instance is enough.
     */
    public static final InfoAdInitListener instance = new InfoAdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
