// Stand-in for AndroidX core's ColorStateListItem styleable (renamed ColorStateAttrs): the
// attributes ColorStateListInflater reads from a selector item, by index.
package app.res;

import com.lorsatix.screentranslation.R;

public final class ColorStateAttrs {
  private ColorStateAttrs() {
  }

  /** 0 android:color, 1 android:alpha, 2 android:lStar, 3 app alpha, 4 app lStar (ids ascending). */
  public static final int[] COLOR_STATE_LIST_ITEM = {
      android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
}
