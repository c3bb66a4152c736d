package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorsatix.screentranslation.screen.ScreenHowtoUse;

/**
 * Shared ad-initialization listener for ScreenHowtoUse. It only reads ScreenHowtoUse.REQUEST_MODE
 * and ignores the status.
 */
public final class HowtoUseAdInitListener implements OnInitializationCompleteListener {
    public static final HowtoUseAdInitListener instance = new HowtoUseAdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int mode = ScreenHowtoUse.REQUEST_MODE;
    }
}
