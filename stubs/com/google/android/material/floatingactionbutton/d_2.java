// Stand-in for Material Components' internal FloatingActionButton helper (obfuscated d_2) that
// app.ui2.LollipopFabImpl extends: the button, its shadow delegate, its elevations and the state
// sets its elevation follows. It sits in the button's package to reach getSizeDimension().
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;

import com.google.android.material.animation.AnimationUtils;

import shadow.ShadowDelegate;

public abstract class d_2 {
  /** Interpolator of the elevation animations. */
  public static final TimeInterpolator y = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
  /** Pressed. */
  public static final int[] z = {android.R.attr.state_pressed, android.R.attr.state_enabled};
  /** Hovered and focused. */
  public static final int[] A = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
  /** Focused. */
  public static final int[] B = {android.R.attr.state_focused, android.R.attr.state_enabled};
  /** Hovered. */
  public static final int[] C = {android.R.attr.state_hovered, android.R.attr.state_enabled};
  /** Enabled, at rest. */
  public static final int[] D = {android.R.attr.state_enabled};
  /** Any other state: disabled. */
  public static final int[] E = {};

  public final FloatingActionButton r;
  public final ShadowDelegate s;
  /** Resting elevation. */
  public float d_4;
  /** Translation Z when hovered or focused. */
  public float e;
  /** Translation Z when pressed. */
  public float f;
  /** The rotation last seen by FabPreDrawListener. */
  public float k;

  private final Rect padding = new Rect();

  public d_2(FloatingActionButton button, ShadowDelegate shadowDelegate) {
    this.r = button;
    this.s = shadowDelegate;
  }

  /** The button's size in pixels. */
  public int getSizeDimension() {
    return r.getSizeDimension();
  }

  /** The current elevation. */
  public abstract float e();

  /** The padding that leaves room for the compat shadow: its largest reach, elevation + pressed Z. */
  public void f(Rect rect) {
    int shadow = (int) Math.ceil(e() + f);
    rect.set(shadow, shadow, shadow, shadow);
  }

  public abstract void i();

  public abstract void j();

  /** The drawable state changed. */
  public abstract void k(int[] drawableState);

  /** The elevations changed. */
  public abstract void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

  /** The ripple colour changed. */
  public abstract void p(ColorStateList color);

  /** Whether the button takes padding (f) around it. */
  public abstract boolean q();

  /** Whether the button keeps its bounds for a minimum touch target. */
  public boolean s() {
    return r.shouldEnsureMinTouchTargetSize();
  }

  /** The button's rotation changed. */
  public abstract void t();

  /** Computes the padding (f) and hands it to the shadow delegate. */
  public void u() {
    f(padding);
    s.setShadowPadding(padding.left, padding.top, padding.right, padding.bottom);
  }
}
