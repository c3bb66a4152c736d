// Stand-in for Material Components' internal FloatingActionButtonImpl, which is package-private,
// under a name of its own beside it: the base that app.ui2.LollipopFabImpl extends, with the
// button, its shadow delegate, its elevations and the state sets its elevation follows. It sits in
// the button's package to reach getSizeDimension().
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Rect;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.shadow.ShadowViewDelegate;

public abstract class FabImpl {
  public static final TimeInterpolator ELEVATION_ANIM_INTERPOLATOR = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
  public static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
  public static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
  public static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
  public static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
  /** Enabled, at rest. */
  public static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
  /** Any other state: disabled. */
  public static final int[] EMPTY_STATE_SET = {};

  public final FloatingActionButton view;
  public final ShadowViewDelegate shadowViewDelegate;
  /** Resting elevation. */
  public float elevation;
  public float hoveredFocusedTranslationZ;
  public float pressedTranslationZ;
  /** The rotation last seen by FabPreDrawListener. */
  public float rotation;

  private final Rect padding = new Rect();

  public FabImpl(FloatingActionButton button, ShadowViewDelegate shadowViewDelegate) {
    this.view = button;
    this.shadowViewDelegate = shadowViewDelegate;
  }

  /** The button's size in pixels. */
  public int getSizeDimension() {
    return view.getSizeDimension();
  }

  public abstract float getElevation();

  /** The padding that leaves room for the compat shadow: its largest reach, elevation + pressed Z. */
  public void getPadding(Rect rect) {
    int shadow = (int) Math.ceil(getElevation() + pressedTranslationZ);
    rect.set(shadow, shadow, shadow, shadow);
  }

  public abstract void jumpDrawableToCurrentState();

  public abstract void onCompatShadowChanged();

  public abstract void onDrawableStateChanged(int[] drawableState);

  public abstract void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

  public abstract void setRippleColor(ColorStateList color);

  /** Whether the button takes padding (getPadding) around it. */
  public abstract boolean shouldAddPadding();

  /** Whether the button keeps its bounds for a minimum touch target. */
  public boolean shouldExpandBoundsForA11y() {
    return view.shouldEnsureMinTouchTargetSize();
  }

  /** The button's rotation changed. */
  public abstract void updateFromViewRotation();

  /** Computes the padding and hands it to the shadow delegate. */
  public void updatePadding() {
    getPadding(padding);
    shadowViewDelegate.setShadowPadding(padding.left, padding.top, padding.right, padding.bottom);
  }
}
