package app.ui2;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FabImpl;

/**
 * Runs before every frame is drawn.
 */
public class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FabImpl host;

    public FabPreDrawListener(FabImpl host) {
        this.host = host;
    }

    @Override
    public boolean onPreDraw() {
        FabImpl host = this.host;
        float rotation = host.view.getRotation();
        // host.updateFromViewRotation() runs only when the rotation read differs from the value
        // stored in host.rotation, which is then updated.
        if (host.rotation != rotation) {
            host.rotation = rotation;
            host.updateFromViewRotation();
        }

        // Returning true lets the frame draw.
        return true;
    }
}
