// Stand-in for AndroidX core's internal colour-space helpers (renamed ColorSpaceUtils): the sRGB
// transfer curve and matrices (IEC 61966-2-1, D65) and CIE 1976 L*, from the published equations.
package app.colors;

import app.util.MathUtils;

public final class ColorSpaceUtils {
  private ColorSpaceUtils() {
  }

  /** Linear sRGB (0..100) to CIE XYZ (Y 0..100); row 1 gives the luminance Y. */
  public static final float[][] RGB_TO_XYZ = {
      {0.4124f, 0.3576f, 0.1805f},
      {0.2126f, 0.7152f, 0.0722f},
      {0.0193f, 0.1192f, 0.9505f}};

  static final float[][] XYZ_TO_RGB = {
      {3.2406f, -1.5372f, -0.4986f},
      {-0.9689f, 1.8758f, 0.0415f},
      {0.0557f, -0.2040f, 1.0570f}};

  /** The D65 white in XYZ, Y = 100. */
  static final float[] WHITE_D65 = {95.047f, 100.0f, 108.883f};

  /** An 8-bit sRGB channel as linear light, 0..100. */
  public static float linearize(int channel) {
    double v = channel / 255.0;
    return (float) ((v <= 0.04045 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4)) * 100.0);
  }

  /** Linear light (0..100) as an 8-bit sRGB channel, rounded and clamped. */
  static int delinearize(double linear) {
    double v = linear / 100.0;
    double encoded = v <= 0.0031308 ? v * 12.92 : 1.055 * Math.pow(v, 1.0 / 2.4) - 0.055;
    return MathUtils.clamp((int) Math.round(encoded * 255.0), 0, 255);
  }

  /** CIE Y (0..100) of a CIE L*: the inverse of L* = 116 (Y/100)^(1/3) - 16, linear below L* 8. */
  static double yFromLStar(double lStar) {
    double fy = (lStar + 16.0) / 116.0;
    return (lStar > 8.0 ? fy * fy * fy : lStar / 903.2963) * 100.0;
  }

  /** The opaque grey whose CIE L* is lStar. */
  public static int colorFromLStar(float lStar) {
    int grey = delinearize(yFromLStar(lStar));
    return 0xff000000 | grey << 16 | grey << 8 | grey;
  }

  /** An XYZ colour (Y 0..100) as opaque sRGB, each channel clamped to the gamut. */
  static int colorFromXyz(double[] xyz) {
    double[] rgb = multiply(XYZ_TO_RGB, xyz);
    return 0xff000000 | delinearize(rgb[0]) << 16 | delinearize(rgb[1]) << 8 | delinearize(rgb[2]);
  }

  static double[] multiply(float[][] matrix, double[] vector) {
    double[] result = new double[3];
    for (int row = 0; row < 3; row++) {
      result[row] = matrix[row][0] * vector[0] + matrix[row][1] * vector[1] + matrix[row][2] * vector[2];
    }
    return result;
  }
}
