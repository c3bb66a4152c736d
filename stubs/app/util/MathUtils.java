// Stand-in for AndroidX core's internal MathUtils, as ColorStateListInflater calls it.
package app.util;

public final class MathUtils {
  private MathUtils() {
  }

  /** value limited to min..max. */
  public static int clamp(int value, int min, int max) {
    return value < min ? min : Math.min(value, max);
  }
}
