package app.prefs;

import android.content.SharedPreferences;

/**
 * Holder of the "checkopen" preferences; the first screen that runs fills it.
 */
public final class CheckOpenPrefs {
    public static SharedPreferences prefs;
}
