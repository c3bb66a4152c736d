/*
 * Animation curve with two shapes chosen by mode, each finishing its motion at progress equal to
 * factor.
 */
package app.translate;

import android.view.animation.Interpolator;

public final class ModeInterpolator implements Interpolator {
    public final int mode;
    public final float factor;

    public ModeInterpolator(float factor, int mode) {
        this.mode = mode;
        this.factor = factor;
    }

    @Override
    public final float getInterpolation(float progress) {
        switch (this.mode) {
            case 0:
                float v = this.factor;
                if (progress <= v) {
                    // Mode 0 is a half sine bump: with factor 0.5, progress 0.25 gives sin(0.5π) =
                    // 1, and it falls back to 0 at 0.5 and stays there.
                    return (float) Math.sin(progress / v * Math.PI);
                }
                return 0.0f;
            default:
                v = this.factor;
                if (progress < v) {
                    // Other modes ease out quadratically: with factor 0.5, progress 0.25 gives 1 -
                    // 0.5² = 0.75; from factor on it holds at 1.
                    return (float) (1.0f - Math.pow((1.0f - progress / v), 2.0));
                }
                return 1.0f;
        }
    }
}
