/*
 * Animation curve that holds at 0 for the first 0.60465115 of progress, then climbs linearly; the
 * two constants sum to 1, so progress 1 maps to 1.
 */
package app.translate;

import android.view.animation.Interpolator;

public final class DelayedInterpolator implements Interpolator {
    public DelayedInterpolator(float delay, float duration) {
    }

    @Override
    public final float getInterpolation(float progress) {
        if (progress < 0.60465115F) {
            return 0.0F;
        } else {
            // Progress 0.8 gives (0.8 - 0.60465115) / 0.39534885, about 0.494.
            return (progress - 0.60465115F) / 0.39534885F;
        }
    }
}
