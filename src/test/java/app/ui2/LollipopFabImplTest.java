/*
 * Builds a normal-size floating action button and a LollipopFabImpl over it, then checks the
 * padding the impl reports in three settings: neither compat padding nor a minimum touch target, a
 * minimum touch target only, and compat padding. A recording shadow delegate captures the padding
 * the impl pushes, so the last step can compare it with what getPadding reports.
 */
package app.ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shadow.ShadowViewDelegate;
import com.lorsatix.screentranslation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LollipopFabImplTest {

  @Test
  public void paddingFollowsCompatPaddingAndTouchTarget() {
    // The button is built on a MaterialComponents theme because the library's components require
    // one when they apply their style.
    FloatingActionButton button = new FloatingActionButton(new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light));
    button.setSize(FloatingActionButton.SIZE_NORMAL);
    int size = button.getResources().getDimensionPixelSize(R.dimen.design_fab_size_normal);
    int[] shadowPadding = new int[4];
    // Only setShadowPadding records anything, and each call overwrites the array, so it holds the
    // padding from the most recent update.
    LollipopFabImpl impl = new LollipopFabImpl(button, new ShadowViewDelegate() {
      @Override
      public void setShadowPadding(int left, int top, int right, int bottom) {
        shadowPadding[0] = left;
        shadowPadding[1] = top;
        shadowPadding[2] = right;
        shadowPadding[3] = bottom;
      }

      @Override
      public float getRadius() {
        return 0f;
      }

      @Override
      public void setBackgroundDrawable(Drawable background) {
      }

      @Override
      public boolean isCompatPaddingEnabled() {
        // This is read from the button on every call, so toggling setUseCompatPadding later
        // changes what the impl sees without rebuilding it.
        return button.getUseCompatPadding();
      }
    });
    Rect rect = new Rect();

    // No compat padding, no minimum touch target: minus half the size on each side.
    button.setUseCompatPadding(false);
    button.setEnsureMinTouchTargetSize(false);
    impl.getPadding(rect);
    // Java's integer division truncates, so a size of 56 gives -28 on each side, and an odd size
    // such as 57 also gives -28.
    assertEquals(new Rect(-size / 2, -size / 2, -size / 2, -size / 2), rect);
    assertTrue(impl.shouldAddPadding());

    // Minimum touch target kept: no padding, and new elevations only replace the animator.
    button.setEnsureMinTouchTargetSize(true);
    impl.getPadding(rect);
    assertEquals(new Rect(0, 0, 0, 0), rect);
    assertFalse(impl.shouldAddPadding());
    StateListAnimator before = button.getStateListAnimator();
    impl.onElevationsChanged(2f, 4f, 8f);
    assertNotSame(before, button.getStateListAnimator());

    // Compat padding: the padding (the base rule) is handed to the shadow delegate.
    button.setUseCompatPadding(true);
    impl.pressedTranslationZ = 8f;
    assertTrue(impl.shouldAddPadding());
    impl.onElevationsChanged(2f, 4f, 8f);
    impl.getPadding(rect);
    // Only a lower bound is asserted here, matching the pressed translation of 8 set above, not an
    // exact inset.
    assertTrue(rect.left >= 8);
    assertArrayEquals(new int[] {rect.left, rect.top, rect.right, rect.bottom}, shadowPadding);
  }
}
