package com.lorsatix.screentranslation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorsatix.screentranslation.screen.ScreenMain;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.model.HistoryDatabase;
import app.prefs.CheckOpenPrefs;
import app.prefs.ScreenOverlayPrefs;
import app.prefs.ServicesStartPrefs;
import translation.TranslationServer;

/** The app keeps state in statics; each test starts from none. Also runs the translation stand-in. */
public final class TestState {
    public static void reset() {
        ScreenOverlayPrefs.prefs = null;
        ServicesStartPrefs.prefs = null;
        CheckOpenPrefs.prefs = null;
        ScreenMain.captureGranted = 0;
        if (HistoryDatabase.instance != null) {
            HistoryDatabase.instance.close();
            HistoryDatabase.instance = null;
        }
    }

    public static TranslationServer startTranslationServer() throws Exception {
        TranslationServer server = new TranslationServer(new File("stubs/translation/glossary.tsv"));
        System.setProperty("translation.url", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds (work from other threads lands there). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
