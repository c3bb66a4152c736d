/*
 * Settings-screen click handler whose action code, fixed at construction, selects the behavior: 0
 * turns the floating widget service on or off to match saveSwitch, 1 opens a chooser to send
 * feedback mail, and any other value searches the store for the publisher's apps. Action 0 keeps
 * the on/off state as "value" in the "save" preferences. It needs screen.saveSwitch to be
 * non-null, since checkNotNull throws otherwise.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import com.lorsatix.screentranslation.screen.ScreenSetting;
import com.lorsatix.screentranslation.services.FloatingWidget;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActionListener implements View.OnClickListener {
    public final int action;
    public final ScreenSetting screen;

    public SettingsActionListener(ScreenSetting screen, int i) {
        this.action = i;
        this.screen = screen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ScreenSetting screen = this.screen;

                Switch saveSwitch = screen.saveSwitch;
                Intrinsics.checkNotNull(saveSwitch);
                // A Switch toggles itself before its click listener runs, so isChecked is the
                // state the user just chose.
                if (saveSwitch.isChecked()) {
                    // Before API 23 overlay permission comes with installation, so canDrawOverlays
                    // is only consulted on newer versions.
                    if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(screen)) {
                        SharedPreferences.Editor edit = screen.getSharedPreferences("save", 0).edit();
                        edit.putBoolean("value", true);
                        // apply saves asynchronously; the service starts without waiting for the
                        // write.
                        edit.apply();
                        Switch enabledSwitch = screen.saveSwitch;
                        if (enabledSwitch != null) {
                            enabledSwitch.setChecked(true);
                        }
                        screen.startService(new Intent(screen, FloatingWidget.class));
                        return;
                    }
                    // Without permission the switch is reset to off, nothing is saved and no
                    // service starts; the user is sent to grant the permission instead, with the
                    // result tagged 777.
                    Switch deniedSwitch = screen.saveSwitch;
                    if (deniedSwitch != null) {
                        deniedSwitch.setChecked(false);
                    }
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(Intrinsics.stringPlus("package:", screen.getPackageName())));
                    screen.startActivityForResult(intent, 777);
                    return;
                }
                // Turning off stores false, leaves saveSwitch unchecked, shows a toast and stops
                // the FloatingWidget service.
                SharedPreferences.Editor edit2 = screen.getSharedPreferences("save", 0).edit();
                edit2.putBoolean("value", false);
                edit2.apply();
                Switch offSwitch = screen.saveSwitch;
                if (!(offSwitch == null)) {
                    offSwitch.setChecked(false);
                }
                Toast.makeText(screen, "Removed", Toast.LENGTH_SHORT).show();
                screen.stopService(new Intent(screen, FloatingWidget.class));
                return;
            case 1:
                Activity screen1 = this.screen;

                // Builds a send intent with recipient, subject and body extras; wrapping it in
                // createChooser makes Android ask which app to use each time.
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/email");
                intent2.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                intent2.putExtra("android.intent.extra.SUBJECT", "Feedback");
                intent2.putExtra("android.intent.extra.TEXT", "Dear ...,");
                screen1.startActivity(Intent.createChooser(intent2, "Send Feedback:"));
                return;
            default:
                Activity screen2 = this.screen;

                try {
                    // The market: search needs a store app; without one, ActivityNotFoundException
                    // leads to the same search on the store website.
                    screen2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example Studio")));
                    return;
                } catch (ActivityNotFoundException e) {
                    screen2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/search?q=pub:Example Studio")));
                    return;
                }
        }
    }
}
