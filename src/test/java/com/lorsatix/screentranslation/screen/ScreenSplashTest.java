/*
 * Checks where the splash screen leads. nextScreen opens the splash, advances the main looper
 * three seconds so its delayed hand-off runs, asserts that it finished and returns the class it
 * started. On a first run that class is ScreenInfo; once the "on" control in ScreenInfo has been
 * clicked, the next splash opens ScreenMain instead.
 */
package com.lorsatix.screentranslation.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.TestState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreenSplashTest {
    @After
    public void tearDown() {
        TestState.reset();
    }

    private String nextScreen() {
        ScreenSplash splash = Robolectric.buildActivity(ScreenSplash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensInfoOnFirstRunAndMainOnceItsOptionIsOn() {
        assertEquals(ScreenInfo.class.getName(), nextScreen());

        ScreenInfo info = Robolectric.buildActivity(ScreenInfo.class).setup().get();
        info.findViewById(R.id.on).performClick();
        assertEquals(ScreenMain.class.getName(), nextScreen());
    }
}
