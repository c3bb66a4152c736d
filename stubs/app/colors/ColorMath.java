// Stand-in for AndroidX core's internal float helper (renamed ColorMath) that
// ColorStateListInflater uses to take the middle of a search range.
package app.colors;

public final class ColorMath {
  private ColorMath() {
  }

  /** (a - b) / divisor + offset; mix(high, low, 2, low) is the midpoint of low..high. */
  public static float mix(float a, float b, float divisor, float offset) {
    return (a - b) / divisor + offset;
  }
}
