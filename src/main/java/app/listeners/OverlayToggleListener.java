/*
 * Handles the overlay switch on the settings screen. It stores the new checked state as "check" in
 * ScreenOverlayPrefs.prefs, then opens the system page where this app's permission to draw over
 * other apps is granted or revoked. ScreenOverlayPrefs.prefs must be set before the first toggle,
 * since checkNotNull throws on null.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.CompoundButton;

import app.prefs.ScreenOverlayPrefs;

import com.lorsatix.screentranslation.screen.ScreenSetting;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final  ScreenSetting screen;

    public  OverlayToggleListener(ScreenSetting screen) {
        this.screen = screen;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ScreenSetting screen = this.screen;
        if (isChecked) {
            SharedPreferences sharedPreferences = ScreenOverlayPrefs.prefs;
            Intrinsics.checkNotNull(sharedPreferences);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("check", true);
            // commit writes synchronously, so the saved value is on disk before the settings page
            // opens.
            edit.commit();
            if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(screen)) {
                // The package: URI points the settings page at this app, and request code 777 tags
                // the result ScreenSetting receives in onActivityResult.
                screen.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(Intrinsics.stringPlus("package:", screen.getPackageName()))), 777);
            } else {
                screen.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(Intrinsics.stringPlus("package:", screen.getPackageName()))), 777);
            }
        } else {
            SharedPreferences sharedPreferences2 = ScreenOverlayPrefs.prefs;
            Intrinsics.checkNotNull(sharedPreferences2);
            SharedPreferences.Editor edit2 = sharedPreferences2.edit();
            edit2.putBoolean("check", false);
            edit2.commit();
            screen.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(Intrinsics.stringPlus("package:", screen.getPackageName()))), 777);
        }
    }
}
