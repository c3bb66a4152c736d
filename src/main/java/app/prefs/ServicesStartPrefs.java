package app.prefs;

import android.content.SharedPreferences;

/**
 * Holder of the "servicesstart" preferences; the first screen that runs fills it.
 */
public final class ServicesStartPrefs {
    public static SharedPreferences prefs;
}
