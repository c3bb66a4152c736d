/*
 * Switch-on counterpart of InfoOptionClickListener for ScreenInfo, with the action chosen by the
 * variant passed in. Variant 0 stores true under "check" in ScreenOverlayPrefs and CheckOpenPrefs,
 * gives the first on/off pair its on look and opens the overlay-permission settings page. Every
 * other variant stores true in ServicesStartPrefs and restyles the second pair. The static
 * SharedPreferences holders must be assigned before a click, or checkNotNull throws.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.screen.ScreenInfo;

import app.prefs.CheckOpenPrefs;
import app.prefs.ScreenOverlayPrefs;
import app.prefs.ServicesStartPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class InfoToggleClickListener implements View.OnClickListener {
    public final ScreenInfo info;
    /**
     * 0 switches the overlay option on; any other value switches the service option on.
     */
    public final int variant;

    public InfoToggleClickListener(ScreenInfo screenInfo, int variant) {
        this.variant = variant;
        this.info = screenInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ScreenInfo screenInfo = this.info;
                Intrinsics.checkNotNullParameter(screenInfo, "this$0");
                SharedPreferences sharedPreferences = ScreenOverlayPrefs.prefs;
                Intrinsics.checkNotNull(sharedPreferences);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("check", true);
                // Setting ScreenOverlayPrefs true is what lets InfoOptionClickListener variant 0
                // continue to ScreenMain; commit stores it synchronously.
                edit.commit();
                SharedPreferences sharedPreferences2 = CheckOpenPrefs.prefs;
                Intrinsics.checkNotNull(sharedPreferences2);
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putBoolean("check", true);
                edit2.commit();
                // On look: the on view gets switchstyle5 with white text and the off view
                // switchstyle4 with black text, the reverse of the off look's colors.
                TextView textView = screenInfo.onTextView;
                if (textView != null) {
                    textView.setBackgroundResource(R.drawable.switchstyle5);
                }
                TextView textView2 = screenInfo.onTextView;
                if (textView2 != null) {
                    textView2.setTextColor(screenInfo.getResources().getColor(R.color.white));
                }
                TextView textView3 = screenInfo.offTextView;
                if (textView3 != null) {
                    textView3.setBackgroundResource(R.drawable.switchstyle4);
                }
                TextView textView4 = screenInfo.offTextView;
                if (textView4 != null) {
                    textView4.setTextColor(screenInfo.getResources().getColor(R.color.black));
                }
                // Both branches build the same intent, so the overlay-permission page for this
                // package opens on every click, and its result returns with request code 777.
                Intent intent = Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(screenInfo) ? new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(Intrinsics.stringPlus("package:", screenInfo.getPackageName()))) : new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(Intrinsics.stringPlus("package:", screenInfo.getPackageName())));
                screenInfo.startActivityForResult(intent, 777);
                return;
            default:
                ScreenInfo screenInfo2 = this.info;
                Intrinsics.checkNotNullParameter(screenInfo2, "this$0");
                SharedPreferences sharedPreferences3 = ServicesStartPrefs.prefs;
                // Throws when ServicesStartPrefs.prefs has not been assigned.
                Intrinsics.checkNotNull(sharedPreferences3);
                SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                edit3.putBoolean("check", true);
                edit3.commit();
                // Same on look applied to onTextView2 and offTextView2; no settings page is opened
                // for this option.
                TextView textView5 = screenInfo2.onTextView2;
                if (textView5 != null) {
                    textView5.setBackgroundResource(R.drawable.switchstyle5);
                }
                TextView textView6 = screenInfo2.onTextView2;
                if (textView6 != null) {
                    textView6.setTextColor(screenInfo2.getResources().getColor(R.color.white));
                }
                TextView textView7 = screenInfo2.offTextView2;
                if (textView7 != null) {
                    textView7.setBackgroundResource(R.drawable.switchstyle4);
                }
                TextView textView8 = screenInfo2.offTextView2;
                if (textView8 != null) {
                    textView8.setTextColor(screenInfo2.getResources().getColor(R.color.black));
                    return;
                }
                return;
        }
    }
}
