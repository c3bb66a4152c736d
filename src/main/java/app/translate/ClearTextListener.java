/*
 * Shared click handler that empties the floating screen's text input held in
 * ScreenMainFloat.enterText, doing nothing when that field is null.
 */
package app.translate;

import android.view.View;
import android.widget.EditText;

import com.lorsatix.screentranslation.background.ScreenMainFloat;

public final class ClearTextListener implements View.OnClickListener {
    public static final ClearTextListener INSTANCE = new ClearTextListener();

    @Override
    public final void onClick(View view) {
        EditText text = ScreenMainFloat.enterText;
        if (text != null) {
            text.setText((CharSequence) "");
        }

    }
}
