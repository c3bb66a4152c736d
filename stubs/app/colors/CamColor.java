// Stand-in for AndroidX core's internal CAM16 colour (renamed CamColor): hue, chroma and lightness
// J of a colour under ViewingConditions.DEFAULT, with its CAM16-UCS coordinates J*, a*, b*.
// Written from the CAM16 model and CAM16-UCS of Li et al. (2017).
package app.colors;

import android.graphics.Color;

/**
 * Converts between sRGB and CAM16 hue, chroma and lightness J under the default viewing
 * conditions, and derives the CAM16-UCS J*, a* and b* on construction; unlike AndroidX's CamColor,
 * it keeps no brightness Q, colorfulness M or saturation s.
 */
public final class CamColor {
  /** CIE XYZ to CAM16 cone-like RGB (M16). */
  static final float[][] XYZ_TO_CAM16RGB = {
      {0.401288f, 0.650173f, -0.051461f},
      {-0.250268f, 1.204414f, 0.045854f},
      {-0.002079f, 0.048952f, 0.953127f}};

  static final float[][] CAM16RGB_TO_XYZ = {
      {1.8620679f, -1.0112546f, 0.14918678f},
      {0.38752654f, 0.62144744f, -0.00897398f},
      {-0.0158415f, -0.03412294f, 1.0499644f}};

  /** Hue angle h in degrees, 0..360. */
  public final float hue;
  public final float chroma;
  public final float j;
  public final float jStar;
  public final float aStar;
  public final float bStar;

  private CamColor(float hue, float chroma, float j) {
    this.hue = hue;
    this.chroma = chroma;
    this.j = j;
    double colorfulness = chroma * ViewingConditions.DEFAULT.flRoot;
    double mStar = Math.log(1.0 + 0.0228 * colorfulness) / 0.0228;
    double hueRadians = Math.toRadians(hue);
    this.jStar = (float) (1.7 * j / (1.0 + 0.007 * j));
    this.aStar = (float) (mStar * Math.cos(hueRadians));
    this.bStar = (float) (mStar * Math.sin(hueRadians));
  }

  public static CamColor fromJch(float j, float chroma, float hue) {
    return new CamColor(hue, chroma, j);
  }

  public static CamColor fromColor(int color) {
    ViewingConditions vc = ViewingConditions.DEFAULT;
    double[] linear = {
        ColorSpaceUtils.linearize(Color.red(color)),
        ColorSpaceUtils.linearize(Color.green(color)),
        ColorSpaceUtils.linearize(Color.blue(color))};
    double[] xyz = ColorSpaceUtils.multiply(ColorSpaceUtils.RGB_TO_XYZ, linear);
    double[] rgb = ColorSpaceUtils.multiply(XYZ_TO_CAM16RGB, xyz);
    double r = vc.adapt(vc.rgbD[0] * rgb[0]);
    double g = vc.adapt(vc.rgbD[1] * rgb[1]);
    double b = vc.adapt(vc.rgbD[2] * rgb[2]);
    // Opponent axes, achromatic response, hue.
    double a = (11.0 * r - 12.0 * g + b) / 11.0;
    double yb = (r + g - 2.0 * b) / 9.0;
    double achromatic = (2.0 * r + g + 0.05 * b) * vc.nbb;
    double hue = Math.toDegrees(Math.atan2(yb, a));
    if (hue < 0.0) {
      hue += 360.0;
    } else if (hue >= 360.0) {
      hue -= 360.0;
    }
    double j = 100.0 * Math.pow(achromatic / vc.aw, vc.c * vc.z);
    double eccentricity = 0.25 * (Math.cos(Math.toRadians(hue) + 2.0) + 3.8);
    double t = 50000.0 / 13.0 * eccentricity * vc.nc * vc.ncb * Math.hypot(a, yb)
        / ((20.0 * r + 20.0 * g + 21.0 * b) / 20.0 + 0.305);
    double alpha = Math.pow(t, 0.9) * Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73);
    double chroma = alpha * Math.sqrt(j / 100.0);
    return new CamColor((float) hue, (float) chroma, (float) j);
  }

  /** The sRGB colour (opaque, clamped to the gamut) of this J, chroma and hue under vc. */
  public int toColor(ViewingConditions vc) {
    double alpha = (chroma == 0.0 || j == 0.0) ? 0.0 : chroma / Math.sqrt(j / 100.0);
    double t = Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.0 / 0.9);
    double hueRadians = Math.toRadians(hue);
    double eccentricity = 0.25 * (Math.cos(hueRadians + 2.0) + 3.8);
    double achromatic = vc.aw * Math.pow(j / 100.0, 1.0 / (vc.c * vc.z));
    double p1 = eccentricity * (50000.0 / 13.0) * vc.nc * vc.ncb;
    double p2 = achromatic / vc.nbb;
    double sin = Math.sin(hueRadians);
    double cos = Math.cos(hueRadians);
    double gamma = 23.0 * (p2 + 0.305) * t / (23.0 * p1 + 11.0 * t * cos + 108.0 * t * sin);
    double a = gamma * cos;
    double b = gamma * sin;
    double[] rgb = {
        vc.unadapt((460.0 * p2 + 451.0 * a + 288.0 * b) / 1403.0) / vc.rgbD[0],
        vc.unadapt((460.0 * p2 - 891.0 * a - 261.0 * b) / 1403.0) / vc.rgbD[1],
        vc.unadapt((460.0 * p2 - 220.0 * a - 6300.0 * b) / 1403.0) / vc.rgbD[2]};
    return ColorSpaceUtils.colorFromXyz(ColorSpaceUtils.multiply(CAM16RGB_TO_XYZ, rgb));
  }
}
