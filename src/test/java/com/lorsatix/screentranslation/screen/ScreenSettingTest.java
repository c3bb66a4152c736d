/*
 * Checks the settings screen under Robolectric: its overlay, bubble and capture switches, the
 * help, contact, rate and more-apps rows, and the back button with its interstitial ad. Each test
 * opens a fresh screen through open(), which idles the main looper so that work posted during
 * creation has run. Results are read from the shadow activity's started-activity, started-service
 * and stopped-service queues, which hand entries back in the order they were pushed. The tests
 * share state through the "save" preferences, ScreenOverlayPrefs and PrefsUtil, and
 * TestState.reset() runs after each one.
 */
package com.lorsatix.screentranslation.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Switch;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.TestState;
import com.lorsatix.screentranslation.services.FloatingWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.prefs.PrefsUtil;
import app.prefs.ScreenOverlayPrefs;

@RunWith(RobolectricTestRunner.class)
public class ScreenSettingTest {
    @After
    public void tearDown() {
        TestState.reset();
    }

    private ScreenSetting open() {
        ScreenSetting setting = Robolectric.buildActivity(ScreenSetting.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return setting;
    }

    /**
     * Reads the bubble's on/off flag from the "save" file; it is false when the key is absent.
     */
    private boolean saved(Context context) {
        return context.getSharedPreferences("save", Context.MODE_PRIVATE).getBoolean("value", false);
    }

    @Test
    public void overlaySwitchShowsTheInverseOfTheStoredCheck() {
        ScreenSetting setting = open();
        Switch copyTo = setting.findViewById(R.id.copyto);
        assertTrue(copyTo.isChecked());
        copyTo.setChecked(false);
        // Unchecking stores false under "check" and starts the system overlay-permission screen
        // for a result.
        assertFalse(ScreenOverlayPrefs.prefs.getBoolean("check", true));
        Intent asked = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.getAction());

        // Storing true before the result comes back shows the rule: on return, the switch takes
        // the inverse of the stored value, so it ends unchecked.
        ScreenOverlayPrefs.prefs.edit().putBoolean("check", true).commit();
        shadowOf(setting).receiveResult(asked, Activity.RESULT_OK, new Intent());
        assertFalse(copyTo.isChecked());
    }

    @Test
    public void bubbleSwitchStartsAndStopsTheBubble() {
        ScreenSetting setting = open();
        Switch bubble = setting.findViewById(R.id.copyto3);
        // With overlay drawing denied, the click leaves the switch off and asks for permission
        // with request code 777 instead of starting the bubble.
        ShadowSettings.setCanDrawOverlays(false);
        bubble.performClick();
        assertFalse(bubble.isChecked());
        assertEquals(777, shadowOf(setting).getNextStartedActivityForResult().requestCode);

        // Once drawing is allowed, the same click saves value=true and starts FloatingWidget.
        ShadowSettings.setCanDrawOverlays(true);
        bubble.performClick();
        assertTrue(saved(setting));
        assertEquals(FloatingWidget.class.getName(), shadowOf(setting).getNextStartedService().getComponent().getClassName());

        // A third click turns the bubble off. It saves value=false, forces the overlay switch back
        // on and opens no permission screen; once posted work runs, a "Removed" toast shows and
        // the service is stopped.
        bubble.performClick();
        assertFalse(saved(setting));
        assertTrue(((Switch) setting.findViewById(R.id.copyto)).isChecked());
        assertNull(shadowOf(setting).getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(FloatingWidget.class.getName(), shadowOf(setting).getNextStoppedService().getComponent().getClassName());

        // A stored value=true is enough for a newly opened screen to start the bubble by itself.
        setting.getSharedPreferences("save", Context.MODE_PRIVATE).edit().putBoolean("value", true).commit();
        ScreenSetting reopened = open();
        assertEquals(FloatingWidget.class.getName(), shadowOf(reopened).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void captureSwitchGrantStartsTheBubbleAndRefusalTurnsItOff() {
        ScreenSetting setting = open();
        Switch capture = setting.findViewById(R.id.copyto2);
        // Checking capture asks for a result with REQUEST_SCREEN_CAPTURE. A granted result sets
        // captureGranted to 1, hands the returned intent to FloatingWidget.projectionIntent and
        // starts the bubble.
        capture.setChecked(true);
        ShadowActivity.IntentForResult ask = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(ScreenMain.REQUEST_SCREEN_CAPTURE, ask.requestCode);
        Intent granted = new Intent("granted");
        shadowOf(setting).receiveResult(ask.intent, Activity.RESULT_OK, granted);
        assertEquals(1, ScreenMain.captureGranted);
        assertEquals(granted, FloatingWidget.projectionIntent);
        assertEquals(FloatingWidget.class.getName(), shadowOf(setting).getNextStartedService().getComponent().getClassName());

        // Turning the switch off and on asks a second time, and a cancelled result unchecks it.
        capture.setChecked(false);
        capture.setChecked(true);
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(capture.isChecked());
    }

    @Test
    public void otherRowsOpenTheirScreens() {
        ScreenSetting setting = open();
        setting.findViewById(R.id.help).performClick();
        assertEquals(ScreenHowtoUse.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findViewById(R.id.contact).performClick();
        // Contact opens a chooser, and rate opens the store details page for the app's own
        // package.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(setting).getNextStartedActivity().getAction());
        setting.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.lorsatix.screentranslation", shadowOf(setting).getNextStartedActivity().getData().toString());

        // With checkActivities(true), startActivity fails unless some activity resolves the
        // intent, so the web search intent is registered first; the started intent must carry
        // exactly that data.
        shadowOf(setting.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Example Studio"));
        shadowOf(setting.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        setting.findViewById(R.id.moreapps).performClick();
        assertEquals(web.getData(), shadowOf(setting).getNextStartedActivity().getData());
    }

    @Test
    public void backShowsTheInterstitialThenFinishesOrFinishesAtOnceWithoutAds() {
        ScreenSetting setting = open();
        // With an ad loaded, back does not finish at once; the finish comes only after the posted
        // ad work runs on the main looper.
        setting.findViewById(R.id.back).performClick();
        assertFalse(setting.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing());

        // An ad that fails to show is dropped and the screen still closes.
        ScreenSetting failed = open();
        // The ad and its full-screen callback are private fields, so reflection reaches them to
        // simulate a show that fails.
        Object ad = ReflectionHelpers.getField(failed, "interstitialAd");
        failed.onBackPressed();
        ReflectionHelpers.<FullScreenContentCallback>getField(ad, "callback").onAdFailedToShowFullScreenContent(new AdError());
        assertTrue(failed.isFinishing());
        assertNull(ReflectionHelpers.getField(failed, "interstitialAd"));

        // PrefsUtil must be initialised before writeBool. With status=true, back finishes
        // immediately and shows no ad.
        PrefsUtil.init(RuntimeEnvironment.getApplication());
        PrefsUtil.writeBool("status", true);
        ScreenSetting premium = open();
        premium.findViewById(R.id.back).performClick();
        assertTrue(premium.isFinishing());
    }
}
