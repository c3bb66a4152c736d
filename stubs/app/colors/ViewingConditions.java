// Stand-in for AndroidX core's internal CAM16 viewing conditions (renamed ViewingConditions): the
// values the CAM16 model (Li et al., 2017) derives from a white point, adapting luminance,
// background and surround.
package app.colors;

public final class ViewingConditions {
  /**
   * sRGB viewing: D65 white, adapting luminance (200 / pi) * Y(L* 50) / 100 cd/m2, a grey
   * background of L* 50, average surround.
   */
  public static final ViewingConditions DEFAULT = new ViewingConditions(ColorSpaceUtils.WHITE_D65,
      200.0 / Math.PI * ColorSpaceUtils.yFromLStar(50.0) / 100.0, 50.0);

  // Average surround: F = 1.0, c = 0.69, Nc = 1.0.
  final double c = 0.69;
  final double nc = 1.0;
  /** Degree-of-adaptation gains per CAM16 RGB channel. */
  final double[] rgbD = new double[3];
  final double fl;
  final double flRoot;
  final double n;
  final double z;
  final double nbb;
  final double ncb;
  /** Achromatic response of the white. */
  final double aw;

  ViewingConditions(float[] white, double adaptingLuminance, double backgroundLStar) {
    double[] whiteXyz = {white[0], white[1], white[2]};
    double[] rgbW = ColorSpaceUtils.multiply(CamColor.XYZ_TO_CAM16RGB, whiteXyz);
    double d = 1.0 * (1.0 - (1.0 / 3.6) * Math.exp((-adaptingLuminance - 42.0) / 92.0));
    d = Math.max(0.0, Math.min(1.0, d));
    for (int i = 0; i < 3; i++) {
      rgbD[i] = d * white[1] / rgbW[i] + 1.0 - d;
    }
    double k = 1.0 / (5.0 * adaptingLuminance + 1.0);
    double k4 = k * k * k * k;
    fl = k4 * adaptingLuminance + 0.1 * (1.0 - k4) * (1.0 - k4) * Math.cbrt(5.0 * adaptingLuminance);
    flRoot = Math.pow(fl, 0.25);
    n = ColorSpaceUtils.yFromLStar(backgroundLStar) / white[1];
    z = 1.48 + Math.sqrt(n);
    nbb = 0.725 / Math.pow(n, 0.2);
    ncb = nbb;
    aw = (2.0 * adapt(rgbD[0] * rgbW[0]) + adapt(rgbD[1] * rgbW[1]) + 0.05 * adapt(rgbD[2] * rgbW[2])) * nbb;
  }

  /**
   * Post-adaptation response of a CAM16 RGB channel, without the +0.1 offset (the -0.305 of the
   * achromatic response and the +0.305 of the eccentricity denominator account for it).
   */
  double adapt(double channel) {
    double p = Math.pow(fl * Math.abs(channel) / 100.0, 0.42);
    return Math.signum(channel) * 400.0 * p / (p + 27.13);
  }

  /** The inverse of adapt. */
  double unadapt(double adapted) {
    double base = Math.max(0.0, 27.13 * Math.abs(adapted) / (400.0 - Math.abs(adapted)));
    return Math.signum(adapted) * 100.0 / fl * Math.pow(base, 1.0 / 0.42);
  }
}
