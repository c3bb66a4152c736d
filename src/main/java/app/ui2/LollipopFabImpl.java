package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;

import shadow.ShadowDelegate;

/**
 * Sets elevation through View elevation and translationZ.
 */
public class LollipopFabImpl extends d_2 {
    public LollipopFabImpl(FloatingActionButton button, ShadowDelegate shadowDelegate) {
        super(button, shadowDelegate);
    }

    @Override
    public float e() {
        return this.r.getElevation();
    }

    @Override
    public void f(Rect rect) {
        // When s() is false the inset is minus half the size, truncated toward zero: size 56 gives
        // -28, and 55 gives -27.
        if (this.r.getUseCompatPadding()) {
            super.f(rect);
        } else if (!s()) {
            int minPadding = (0 - this.getSizeDimension()) / 2;
            rect.set(minPadding, minPadding, minPadding, minPadding);
        } else {
            rect.set(0, 0, 0, 0);
        }

    }

    @Override
    public void i() {
    }

    @Override
    public void j() {
        this.u();
    }

    @Override
    public void k(int[] drawableState) {
        // Only API 21 sets elevation by hand on each state change. Other levels use the
        // StateListAnimator built in l().
        if (Build.VERSION.SDK_INT == 21) {
            if (this.r.isEnabled()) {
                this.r.setElevation(d_4);
                // Pressed takes priority over focused or hovered. A view that is none of these
                // rests at translationZ 0.
                if (this.r.isPressed()) {
                    this.r.setTranslationZ(this.f);
                } else if (!this.r.isFocused() && !this.r.isHovered()) {
                    this.r.setTranslationZ(0.0F);
                } else {
                    this.r.setTranslationZ(e);
                }
            } else {
                this.r.setElevation(0.0F);
                this.r.setTranslationZ(0.0F);
            }
        }

    }

    @Override
    public void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        int sdk = Build.VERSION.SDK_INT;
        // API 21 just refreshes the drawable state, so k() reapplies the values.
        if (sdk == 21) {
            this.r.refreshDrawableState();
        } else {
            // The StateListAnimator uses the first state that matches, so the order of addState
            // calls sets priority.
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(z, this.createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(A, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(B, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(C, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            ArrayList animators = new ArrayList();
            ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(this.r, "elevation", new float[]{elevation}).setDuration(0L);
            animators.add(elevationAnimator);
            // On API 22 to 24, translationZ holds at its current value for 100 ms before
            // resetting.
            if (sdk >= 22 && sdk <= 24) {
                ImageButton button = this.r;
                ObjectAnimator holdAnimator = ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, new float[]{button.getTranslationZ()}).setDuration(100L);
                animators.add(holdAnimator);
            }

            // Sequence for state D: elevation jumps at once, then translationZ returns to 0 over
            // 100 ms.
            ObjectAnimator resetAnimator = ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, new float[]{0.0F}).setDuration(100L);
            animators.add(resetAnimator);
            set.playSequentially((Animator[]) animators.toArray(new Animator[0]));
            set.setInterpolator(y);
            stateListAnimator.addState(D, set);
            // State E drops both elevation and translationZ to 0.
            stateListAnimator.addState(E, this.createElevationAnimator(0.0F, 0.0F));
            this.r.setStateListAnimator(stateListAnimator);
        }

        if (this.q()) {
            this.u();
        }

    }

    @Override
    public boolean q() {
        return this.r.getUseCompatPadding() || !this.s();
    }

    @Override
    public void p(ColorStateList color) {
    }

    @Override
    public void t() {
    }

    /**
     * Elevation jumps instantly (0 ms) while translationZ animates over 100 ms. Both play
     * together.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(this.r, "elevation", new float[]{elevation}).setDuration(0L);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L);
        AnimatorSet.Builder builder = set.play(elevationAnimator);
        builder.with(translationAnimator);
        set.setInterpolator(y);
        return set;
    }
}
