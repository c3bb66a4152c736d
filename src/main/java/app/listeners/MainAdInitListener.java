package app.listeners;

import android.widget.Switch;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorsatix.screentranslation.screen.ScreenMain;

public final class MainAdInitListener implements OnInitializationCompleteListener {
    public static final MainAdInitListener instance = new MainAdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Switch mainSwitch = ScreenMain.mainSwitch;
    }
}
