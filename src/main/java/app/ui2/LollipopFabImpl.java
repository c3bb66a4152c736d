/*
 * Floating action button behavior that draws the shadow with platform elevation and translationZ.
 * On API 21 onDrawableStateChanged sets both values by hand for each state; on other levels
 * onElevationsChanged installs a StateListAnimator that animates them per state. Padding follows
 * the same split as shouldAddPadding: compat padding defers to the parent class, otherwise a
 * negative inset or none.
 */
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
import com.google.android.material.floatingactionbutton.FabImpl;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

public class LollipopFabImpl extends FabImpl {
    public LollipopFabImpl(FloatingActionButton button, ShadowViewDelegate shadowViewDelegate) {
        super(button, shadowViewDelegate);
    }

    @Override
    public float getElevation() {
        // Reads the live elevation from the view, including any value a running state animator has
        // set.
        return this.view.getElevation();
    }

    @Override
    public void getPadding(Rect rect) {
        // When shouldExpandBoundsForA11y() is false the inset is minus half the size, truncated
        // toward zero: size 56 gives -28, and 55 gives -27.
        if (this.view.getUseCompatPadding()) {
            super.getPadding(rect);
        } else if (!shouldExpandBoundsForA11y()) {
            int minPadding = (0 - this.getSizeDimension()) / 2;
            rect.set(minPadding, minPadding, minPadding, minPadding);
        } else {
            rect.set(0, 0, 0, 0);
        }

    }

    @Override
    public void jumpDrawableToCurrentState() {
    }

    @Override
    public void onCompatShadowChanged() {
        // A compat shadow change only triggers a padding recompute.
        this.updatePadding();
    }

    @Override
    public void onDrawableStateChanged(int[] drawableState) {
        // Only API 21 sets elevation by hand on each state change. Other levels use the
        // StateListAnimator built in onElevationsChanged().
        if (Build.VERSION.SDK_INT == 21) {
            // A disabled button gets no elevation or lift; when enabled, pressed wins over focus
            // or hover, which share hoveredFocusedTranslationZ, and otherwise the lift is 0.
            if (this.view.isEnabled()) {
                this.view.setElevation(elevation);
                if (this.view.isPressed()) {
                    this.view.setTranslationZ(this.pressedTranslationZ);
                } else if (!this.view.isFocused() && !this.view.isHovered()) {
                    this.view.setTranslationZ(0.0F);
                } else {
                    this.view.setTranslationZ(hoveredFocusedTranslationZ);
                }
            } else {
                this.view.setElevation(0.0F);
                this.view.setTranslationZ(0.0F);
            }
        }

    }

    @Override
    public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        int sdk = Build.VERSION.SDK_INT;
        // API 21 just refreshes the drawable state, so onDrawableStateChanged() reapplies the values.
        if (sdk == 21) {
            this.view.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // StateListAnimator runs the first state set that matches, so pressed is listed before
            // the hover and focus sets, and ENABLED then EMPTY act as fallbacks.
            stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(HOVERED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            ArrayList animators = new ArrayList();
            ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0L);
            animators.add(elevationAnimator);
            // On API 22 to 24 an extra step animates translationZ to the value it had when this
            // method ran, over 100 ms, which holds the lift for that time before the reset.
            if (sdk >= 22 && sdk <= 24) {
                ImageButton button = this.view;
                ObjectAnimator holdAnimator = ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, new float[]{button.getTranslationZ()}).setDuration(100L);
                animators.add(holdAnimator);
            }

            // Sequence for ENABLED_STATE_SET: elevation jumps at once, then translationZ returns to 0
            // over 100 ms.
            ObjectAnimator resetAnimator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{0.0F}).setDuration(100L);
            animators.add(resetAnimator);
            // playSequentially chains the list in insertion order, so the hold step, when present,
            // sits between the elevation jump and the reset.
            set.playSequentially((Animator[]) animators.toArray(new Animator[0]));
            set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(ENABLED_STATE_SET, set);
            // EMPTY_STATE_SET drops both elevation and translationZ to 0.
            stateListAnimator.addState(EMPTY_STATE_SET, this.createElevationAnimator(0.0F, 0.0F));
            this.view.setStateListAnimator(stateListAnimator);
        }

        // Padding is recomputed only in the cases where getPadding does not take its all-zero
        // branch.
        if (this.shouldAddPadding()) {
            this.updatePadding();
        }

    }

    @Override
    public boolean shouldAddPadding() {
        // True exactly when getPadding uses the parent's padding or the negative half-size inset.
        return this.view.getUseCompatPadding() || !this.shouldExpandBoundsForA11y();
    }

    @Override
    public void setRippleColor(ColorStateList color) {
    }

    @Override
    public void updateFromViewRotation() {
    }

    /**
     * Builds one state's animation: elevation jumps at once (0 ms) while translationZ moves to its
     * target over 100 ms, both started together with ELEVATION_ANIM_INTERPOLATOR.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0L);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L);
        AnimatorSet.Builder builder = set.play(elevationAnimator);
        builder.with(translationAnimator);
        set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        return set;
    }
}
