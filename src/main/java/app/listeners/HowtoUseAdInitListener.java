/*
 * Ad SDK initialization callback that ignores the completion status, so no screen logic waits on
 * or reacts to initialization.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared ad-initialization listener for ScreenHowtoUse. It ignores the status.
 */
public final class HowtoUseAdInitListener implements OnInitializationCompleteListener {
    /**
     * Stateless, so one static instance serves every caller.
     */
    public static final HowtoUseAdInitListener instance = new HowtoUseAdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
