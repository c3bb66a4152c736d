/*
 * Checks the setup screen's two on/off options. The overlay option writes its flag to two
 * preference stores, restyles its button and asks for the overlay permission. The second option
 * writes to ServicesStartPrefs. It also checks that start refuses to proceed until the overlay
 * option is on, and that the banner depends on the ads-removed flag.
 */
package com.lorsatix.screentranslation.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.TestState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.prefs.CheckOpenPrefs;
import app.prefs.PrefsUtil;
import app.prefs.ScreenOverlayPrefs;
import app.prefs.ServicesStartPrefs;

@RunWith(RobolectricTestRunner.class)
public class ScreenInfoTest {
    @After
    public void tearDown() {
        TestState.reset();
    }

    /**
     * Returns the drawable resource id the view's background was created from, so styles can be
     * compared by id.
     */
    private int background(ScreenInfo info, int id) {
        return shadowOf(((TextView) info.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void overlayOptionIsStoredRestyledAndOpensThePermissionScreen() {
        ScreenInfo info = Robolectric.buildActivity(ScreenInfo.class).setup().get();
        assertEquals(R.drawable.switchstyle3, background(info, R.id.on));

        info.findViewById(R.id.on).performClick();
        assertTrue(ScreenOverlayPrefs.prefs.getBoolean("check", false));
        assertTrue(CheckOpenPrefs.prefs.getBoolean("check", false));
        assertEquals(R.drawable.switchstyle5, background(info, R.id.on));
        // Turning the option on must ask for the overlay permission with request code 777.
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.intent.getAction());
        assertEquals(777, asked.requestCode);

        info.findViewById(R.id.off).performClick();
        assertFalse(ScreenOverlayPrefs.prefs.getBoolean("check", true));
        assertFalse(CheckOpenPrefs.prefs.getBoolean("check", true));
        // Turning the option off also starts an activity for result; answering it with OK leaves
        // the on button in its first style.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(R.drawable.switchstyle3, background(info, R.id.on));

        info.findViewById(R.id.on1).performClick();
        // The second pair of buttons stores its choice in ServicesStartPrefs under the same check
        // key.
        assertTrue(ServicesStartPrefs.prefs.getBoolean("check", false));
        assertEquals(R.drawable.switchstyle5, background(info, R.id.on1));
        info.findViewById(R.id.off1).performClick();
        assertFalse(ServicesStartPrefs.prefs.getBoolean("check", true));
    }

    @Test
    public void startNeedsTheOverlayOption() {
        ScreenInfo info = Robolectric.buildActivity(ScreenInfo.class).setup().get();
        info.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While the overlay option is off, start shows this toast and the screen stays open.
        assertEquals("You Must Enable the Above Option to Use the App .", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        info.findViewById(R.id.on).performClick();
        // Consumes the permission request that turning the option on starts.
        shadowOf(info).getNextStartedActivityForResult();
        info.findViewById(R.id.start).performClick();
        assertEquals(ScreenMain.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void showsABannerUnlessAdsAreRemoved() {
        ScreenInfo info = Robolectric.buildActivity(ScreenInfo.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((FrameLayout) info.findViewById(R.id.ad_view_container)).getChildCount());

        // With the flag written, a newly built screen adds no banner.
        PrefsUtil.writeBool("status", true);
        ScreenInfo premium = Robolectric.buildActivity(ScreenInfo.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((FrameLayout) premium.findViewById(R.id.ad_view_container)).getChildCount());
    }
}
