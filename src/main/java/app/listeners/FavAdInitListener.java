package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared ad-initialization listener for ScreenFav. It never inspects the status.
 */
public final class FavAdInitListener implements OnInitializationCompleteListener {
    public static final FavAdInitListener instance = new FavAdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
