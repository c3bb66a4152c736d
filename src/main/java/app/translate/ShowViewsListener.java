/*
 * Animator callback for a GlobalScreenshot run that, when the animation starts, resets the
 * background, screenshot and flash views to a fully transparent, visible starting state, and hides
 * the flash view again when it ends.
 */
package app.translate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

public final class ShowViewsListener extends AnimatorListenerAdapter {
    public final GlobalScreenshot owner;

    public ShowViewsListener(GlobalScreenshot owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Each view is set to alpha 0 before being made visible, so nothing appears until its
        // alpha is raised.
        ImageView view = owner.backgroundView;
        Objects.requireNonNull(view);
        view.setAlpha(0.0F);
        ImageView background = owner.backgroundView;
        Objects.requireNonNull(background);
        background.setVisibility(View.VISIBLE);
        view = owner.screenshotView;
        Objects.requireNonNull(view);
        view.setAlpha(0.0F);
        view = owner.screenshotView;
        Objects.requireNonNull(view);
        view.setTranslationX(0.0F);
        view = owner.screenshotView;
        Objects.requireNonNull(view);
        view.setTranslationY(0.0F);
        view = owner.screenshotView;
        Objects.requireNonNull(view);
        // The screenshot starts scaled up by the owner's baseScale: baseScale 0.1 gives scale 1.1
        // on both axes, with translation cleared to 0.
        view.setScaleX(1.0F + owner.baseScale);
        view = owner.screenshotView;
        Objects.requireNonNull(view);
        view.setScaleY(1.0F + owner.baseScale);
        view = owner.screenshotView;
        Objects.requireNonNull(view);
        view.setVisibility(View.VISIBLE);
        view = owner.flashView;
        Objects.requireNonNull(view);
        view.setAlpha(0.0F);
        view = owner.flashView;
        Objects.requireNonNull(view);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the flash view is hidden at the end; the background and screenshot stay shown.
        ImageView view = owner.flashView;
        Objects.requireNonNull(view);
        view.setVisibility(View.GONE);
    }
}
