package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorsatix.screentranslation.screen.ScreenInfo;

/**
 * Shared ad-initialization listener for ScreenInfo. It only reads ScreenInfo.defaultInt and
 * ignores the status.
 */
public final class InfoAdInitListener implements OnInitializationCompleteListener {
    public static final InfoAdInitListener instance = new InfoAdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int defaultValue = ScreenInfo.defaultInt;
    }
}
