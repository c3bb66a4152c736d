/*
 * Loads a selector through ColorStateListInflater and checks two things. android:alpha must scale
 * the pressed color's alpha, and app:lStar must retone the default color to that lightness while
 * keeping it a saturated red. A resource whose root is not <selector> must throw
 * XmlPullParserException.
 */
package app.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;

import com.lorsatix.screentranslation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class ColorStateListInflaterTest {

  @Test
  public void appliesAlphaAndLStarToSelectorItems() throws Exception {
    Resources resources = RuntimeEnvironment.getApplication().getResources();
    // red_tone_selector: pressed #FF0000 at android:alpha 0.5; otherwise #FF0000 at app:lStar 50.
    ColorStateList list = ColorStateListInflater.loadColorStateList(
        resources, resources.getXml(R.color.red_tone_selector), null);

    // An alpha of 0.5 on 0xFF gives 0x80, with the RGB left at FF0000.
    assertEquals(0x80FF0000, list.getColorForState(new int[] {android.R.attr.state_pressed}, 0));
    int toned = list.getDefaultColor();
    // The lightness is checked with cieLStar, allowing 0.2 either way.
    assertEquals(50.0, cieLStar(toned), 0.2);
    float[] hsv = new float[3];
    Color.colorToHSV(toned, hsv);
    // Red's hue sits near 0, which wraps to 360, so both ends count.
    assertTrue(hsv[0] < 5f || hsv[0] > 355f);
    assertTrue(hsv[1] > 0.9f);

    try {
      ColorStateListInflater.loadColorStateList(resources, resources.getXml(R.anim.abc_fade_in), null);
      fail();
    } catch (XmlPullParserException expected) {
      // the root tag is <alpha>, not <selector>
    }
  }

  /**
   * Computes CIE L* from sRGB: it decodes each channel, weights them into luminance Y, then
   * applies the cube-root curve, or the linear branch for very dark Y.
   */
  private static double cieLStar(int color) {
    double y = 0.2126 * linear(Color.red(color)) + 0.7152 * linear(Color.green(color))
        + 0.0722 * linear(Color.blue(color));
    return y <= 216.0 / 24389.0 ? y * 24389.0 / 27.0 : 116.0 * Math.cbrt(y) - 16.0;
  }

  private static double linear(int channel) {
    double v = channel / 255.0;
    // Decodes sRGB gamma: small values are linear, the rest use the 2.4 power curve.
    return v <= 0.04045 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4);
  }
}
