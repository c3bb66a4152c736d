// Stand-in for AndroidX core's internal platform-version check (renamed PlatformVersion), as
// ColorStateListInflater calls it.
package app.compat;

import android.os.Build;

public final class PlatformVersion {
  private PlatformVersion() {
  }

  /** Whether the platform knows android:lStar (API 31, Android 12, and later). */
  public static boolean supportsLStar() {
    return Build.VERSION.SDK_INT >= 31;
  }
}
