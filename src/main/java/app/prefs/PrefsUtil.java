package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own flags (such as "status", true once a subscription is found) in one
 * SharedPreferences file.
 */
public final class PrefsUtil {
    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static boolean readBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void writeBool(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
