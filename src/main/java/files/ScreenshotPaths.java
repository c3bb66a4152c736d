package files;

import android.content.Context;

import java.io.File;

/**
 * Where the floating widget saves its screen capture: one PNG in the app's external files folder,
 * or its internal files folder when no external storage is mounted.
 */
public final class ScreenshotPaths {
    public static String path(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, "screenshot.png").getAbsolutePath();
    }
}
