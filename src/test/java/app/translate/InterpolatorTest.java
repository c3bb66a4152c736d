/*
 * Samples each interpolator at fixed points. The mode 0 curve is at 1 a quarter of the way into
 * its 0.5 span and back to 0 by the end of it. The mode 1 curve reaches 1 and holds it. The
 * delayed curve stays at 0 up to its second argument, then reaches 1.
 */
package app.translate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InterpolatorTest {

  @Test
  public void curvesFollowTheirModes() {
    ModeInterpolator arch = new ModeInterpolator(0.5f, 0);
    assertEquals(1f, arch.getInterpolation(0.25f), 1e-6f);
    assertEquals(0f, arch.getInterpolation(0.5f), 1e-6f);
    assertEquals(0f, arch.getInterpolation(0.75f), 0f);

    ModeInterpolator easeOut = new ModeInterpolator(0.5f, 1);
    assertEquals(0.75f, easeOut.getInterpolation(0.25f), 1e-6f);
    assertEquals(1f, easeOut.getInterpolation(0.7f), 0f);

    DelayedInterpolator delayed = new DelayedInterpolator(0.30232558f, 0.60465115f);
    assertEquals(0f, delayed.getInterpolation(0.2f), 0f);
    assertEquals(0f, delayed.getInterpolation(0.60465115f), 1e-6f);
    assertEquals(1f, delayed.getInterpolation(1f), 1e-6f);
  }
}
