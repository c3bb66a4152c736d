package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorsatix.screentranslation.screen.ScreenFav;

/**
 * Shared ad-initialization listener for ScreenFav. It only reads ScreenFav.REQUEST_MODE and never
 * inspects the status.
 */
public final class FavAdInitListener implements OnInitializationCompleteListener {
    public static final FavAdInitListener instance = new FavAdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int mode = ScreenFav.REQUEST_MODE;
    }
}
