// Stand-in for the Google Mobile Ads SDK's logger: writes to android.util.Log under the tag "Ads".
package logging;

import android.util.Log;

public final class AdLog {
    private static final String TAG = "Ads";

    private AdLog() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void errorMessage(String message) {
        Log.e(TAG, message);
    }
}
