/*
 * Animator callback that, once the animation ends, hides the background and screenshot views of
 * its GlobalScreenshot owner and returns the screenshot view to no layer type. Each view must be
 * set; a null one throws NullPointerException and stops the remaining steps.
 */
package app.translate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

public final class HideViewsListener extends AnimatorListenerAdapter {
    public final GlobalScreenshot owner;

    public HideViewsListener(GlobalScreenshot owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ImageView view = owner.backgroundView;
        Objects.requireNonNull(view);
        view.setVisibility(View.GONE);
        view = owner.screenshotView;
        Objects.requireNonNull(view);
        view.setVisibility(View.GONE);
        view = owner.screenshotView;
        Objects.requireNonNull(view);
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
