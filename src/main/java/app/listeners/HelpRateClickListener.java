/*
 * Click handler for the settings screen. The action code fixed at construction selects what it
 * does: 0 closes the screen or shows an ad, 1 opens the how-to screen, and any other value opens
 * the app's store listing.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorsatix.screentranslation.screen.ScreenHowtoUse;
import com.lorsatix.screentranslation.screen.ScreenSetting;

public final class HelpRateClickListener implements View.OnClickListener {
    public final int action;
    public final ScreenSetting screen;

    public HelpRateClickListener(ScreenSetting screen, int i) {
        this.action = i;
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ScreenSetting screen = this.screen;

                // With adsRemoved set the screen finishes directly; otherwise showInterstitialAd
                // is called instead and this method does not finish the screen.
                if (screen.adsRemoved) {
                    screen.finish();
                } else {
                    screen.showInterstitialAd();
                }
                return;
            case 1:
                Activity screen1 = this.screen;
                screen1.startActivity(new Intent(screen1, ScreenHowtoUse.class));
                return;
            default:
                Activity screen2 = this.screen;

                try {
                    // The market: URI needs a store app; when none handles it, startActivity
                    // throws ActivityNotFoundException and the web listing is opened instead.
                    screen2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.lorsatix.screentranslation")));
                    return;
                } catch (ActivityNotFoundException e) {
                    screen2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.lorsatix.screentranslation")));
                    return;
                }
        }
    }
}
