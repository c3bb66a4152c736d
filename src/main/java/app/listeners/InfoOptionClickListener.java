/*
 * Click handler for ScreenInfo whose action is fixed by the variant given at construction. Variant
 * 0 lets the user continue to ScreenMain only when the stored overlay flag is true, and otherwise
 * shows a toast. Variant 1 switches the overlay option off: it writes false under "check" in
 * ScreenOverlayPrefs and CheckOpenPrefs, restyles the first on/off pair and opens the system
 * overlay-permission page. Any other variant writes false to ServicesStartPrefs and restyles the
 * second pair. Every branch reads static SharedPreferences holders that must be assigned before a
 * click, and InfoToggleClickListener performs the matching switch-on steps.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.screen.ScreenInfo;
import com.lorsatix.screentranslation.screen.ScreenMain;

import app.prefs.CheckOpenPrefs;
import app.prefs.ScreenOverlayPrefs;
import app.prefs.ServicesStartPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class InfoOptionClickListener implements View.OnClickListener {
    public final ScreenInfo info;
    /**
     * 0 gates entry to the main screen, 1 turns the overlay option off, and every other value
     * turns the service option off.
     */
    public final int variant;

    public InfoOptionClickListener(ScreenInfo screenInfo, int variant) {
        this.variant = variant;
        this.info = screenInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Activity activity = this.info;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharedPreferences sharedPreferences = ScreenOverlayPrefs.prefs;
                // Throws if ScreenOverlayPrefs.prefs is still null; the flag defaults to false
                // when "check" was never written, so the toast shows until a switch-on stores
                // true.
                Intrinsics.checkNotNull(sharedPreferences);
                Boolean valueOf = Boolean.valueOf(sharedPreferences.getBoolean("check", false));
                Intrinsics.checkNotNull(valueOf);
                if (!valueOf.booleanValue()) {
                    Toast.makeText(activity, "You Must Enable the Above Option to Use the App .", Toast.LENGTH_LONG).show();
                    return;
                }
                Context applicationContext = activity.getApplicationContext();
                // Starts ScreenMain and finishes this screen so Back does not return to it.
                activity.startActivity(new Intent(applicationContext, ScreenMain.class));
                activity.finish();
                return;
            case 1:
                ScreenInfo screenInfo = this.info;
                Intrinsics.checkNotNullParameter(screenInfo, "this$0");
                SharedPreferences sharedPreferences2 = ScreenOverlayPrefs.prefs;
                Intrinsics.checkNotNull(sharedPreferences2);
                SharedPreferences.Editor edit = sharedPreferences2.edit();
                edit.putBoolean("check", false);
                // commit writes synchronously, so both flags are stored before the settings page
                // opens.
                edit.commit();
                SharedPreferences sharedPreferences3 = CheckOpenPrefs.prefs;
                Intrinsics.checkNotNull(sharedPreferences3);
                SharedPreferences.Editor edit2 = sharedPreferences3.edit();
                edit2.putBoolean("check", false);
                edit2.commit();
                // Off look for the first pair: the on view gets switchstyle3 with black text, the
                // off view switchstyle2 with white text; each view is null-checked on its own.
                TextView textView = screenInfo.onTextView;
                if (textView != null) {
                    textView.setBackgroundResource(R.drawable.switchstyle3);
                }
                TextView textView2 = screenInfo.onTextView;
                if (textView2 != null) {
                    textView2.setTextColor(screenInfo.getResources().getColor(R.color.black));
                }
                TextView textView3 = screenInfo.offTextView;
                if (textView3 != null) {
                    textView3.setBackgroundResource(R.drawable.switchstyle2);
                }
                TextView textView4 = screenInfo.offTextView;
                if (textView4 != null) {
                    textView4.setTextColor(screenInfo.getResources().getColor(R.color.white));
                }
                // The data URI is "package:" plus this app's package name, so the page opens for
                // this app; its result returns to ScreenInfo with request code 777.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(Intrinsics.stringPlus("package:", screenInfo.getPackageName())));
                screenInfo.startActivityForResult(intent, 777);
                return;
            default:
                ScreenInfo screenInfo2 = this.info;
                Intrinsics.checkNotNullParameter(screenInfo2, "this$0");
                // The default variant stores false in ServicesStartPrefs and applies styles 3 and 2
                // to the second pair.
                SharedPreferences sharedPreferences4 = ServicesStartPrefs.prefs;
                Intrinsics.checkNotNull(sharedPreferences4);
                SharedPreferences.Editor edit3 = sharedPreferences4.edit();
                edit3.putBoolean("check", false);
                edit3.commit();
                // Same off look as variant 1 but on the second pair; this branch leaves
                // CheckOpenPrefs alone and opens no settings page.
                TextView textView5 = screenInfo2.onTextView2;
                if (textView5 != null) {
                    textView5.setBackgroundResource(R.drawable.switchstyle3);
                }
                TextView textView6 = screenInfo2.onTextView2;
                if (textView6 != null) {
                    textView6.setTextColor(screenInfo2.getResources().getColor(R.color.black));
                }
                TextView textView7 = screenInfo2.offTextView2;
                if (textView7 != null) {
                    textView7.setBackgroundResource(R.drawable.switchstyle2);
                }
                TextView textView8 = screenInfo2.offTextView2;
                if (textView8 != null) {
                    textView8.setTextColor(screenInfo2.getResources().getColor(R.color.white));
                    return;
                }
                return;
        }
    }
}
