/*
 * Animator callback that ends a GlobalScreenshot run: it reports success through the owner's
 * updateListener when one is set, removes the owner's rootView from the window, then drops the
 * screenshot reference and clears the bitmap from the screenshot view.
 */
package app.translate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Objects;

public final class RemoveOverlayListener extends AnimatorListenerAdapter {
    public final GlobalScreenshot owner;

    public RemoveOverlayListener(GlobalScreenshot owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GlobalScreenshot.Callback listener = owner.updateListener;
        if (listener != null) {
            Objects.requireNonNull(listener);
            listener.onFinished(true);
        }

        // A missing windowManager or screenshotView throws NullPointerException; because the
        // listener runs first, it has already been told of success by then.
        WindowManager windowManager = owner.windowManager;
        Objects.requireNonNull(windowManager);
        windowManager.removeView(owner.rootView);
        owner.screenshot = null;
        AppCompatImageView screenshotView = owner.screenshotView;
        Objects.requireNonNull(screenshotView);
        screenshotView.setImageBitmap(null);
    }
}
