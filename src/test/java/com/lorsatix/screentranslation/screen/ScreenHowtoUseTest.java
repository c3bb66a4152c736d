/*
 * Checks that the how-to screen puts one banner in its ad container and that back shows the
 * interstitial before finishing. It also checks that an interstitial which fails to show is
 * dropped and the screen still finishes.
 */
package com.lorsatix.screentranslation.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.TestState;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreenHowtoUseTest {
    @After
    public void tearDown() {
        TestState.reset();
    }

    @Test
    public void showsItsPageAndBackShowsTheInterstitialThenFinishes() {
        ScreenHowtoUse howto = Robolectric.buildActivity(ScreenHowtoUse.class).setup().get();
        // Idling lets the banner be added to its container.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((FrameLayout) howto.findViewById(R.id.ad_view_container)).getChildCount());
        howto.findViewById(R.id.back).performClick();
        // The screen is not yet finishing: the interstitial is showing, and the close runs only
        // after the looper is idled.
        assertFalse(howto.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(howto.isFinishing());

        // An ad that fails to show is dropped and the screen still closes.
        ScreenHowtoUse failed = Robolectric.buildActivity(ScreenHowtoUse.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Object ad = failed.interstitialAd;
        failed.onBackPressed();
        // Invokes the failure method of the callback stored on the ad object captured before back
        // was pressed.
        ReflectionHelpers.<FullScreenContentCallback>getField(ad, "callback").onAdFailedToShowFullScreenContent(new AdError());
        assertTrue(failed.isFinishing());
        assertNull(failed.interstitialAd);
    }
}
