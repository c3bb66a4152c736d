/*
 * Launches the splash screen and lets three seconds of main-looper time pass. It then builds
 * whatever activity the splash started, using the splash's own intent. Finally it prints that
 * screen's class name and the texts of its visible views, walking the view tree depth first.
 */
package com.lorsatix.screentranslation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorsatix.screentranslation.screen.ScreenSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import translation.TranslationServer;

/**
 * Starts the app under Robolectric from its launcher, with the translation stand-in running, and
 * prints the screen it ends on and the texts shown there (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        TranslationServer server = TestState.startTranslationServer();
        Activity splash = Robolectric.buildActivity(ScreenSplash.class).setup().get();
        // Advances the main looper's clock so that work the splash posted with a delay of up to 3
        // seconds runs before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class comes from the intent's component, so the screen built is whichever one the
        // splash chose.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        server.stop();
    }

    private static void printTexts(View view) {
        // Returning here skips the whole subtree, so texts under an invisible or gone parent are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
