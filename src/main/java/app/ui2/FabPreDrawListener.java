package app.ui2;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

/**
 * Runs before every frame is drawn.
 */
public class FabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final d_2 host;

    public FabPreDrawListener(d_2 host) {
        this.host = host;
    }

    @Override
    public boolean onPreDraw() {
        d_2 host = this.host;
        float rotation = host.r.getRotation();
        // host.t() runs only when the rotation read differs from the value stored in host.k, which
        // is then updated.
        if (host.k != rotation) {
            host.k = rotation;
            host.t();
        }

        // Returning true lets the frame draw.
        return true;
    }
}
