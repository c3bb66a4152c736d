package app.prefs;

import android.content.SharedPreferences;

/**
 * Holder of the "screenoverlay" preferences; the first screen that runs fills it.
 */
public final class ScreenOverlayPrefs {
    public static SharedPreferences prefs;
}
