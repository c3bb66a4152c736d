package listeners;

import android.view.View;

/**
 * Takes a click and does nothing with it, so the tap stays on the view it landed on. Stateless, so
 * one shared instance serves every view.
 */
public final class NoOpListener implements View.OnClickListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onClick(View view) {
    }
}
