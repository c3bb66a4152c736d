/*
 * Click handler that empties the main screen's static input field, shared through one stateless
 * instance.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.lorsatix.screentranslation.screen.ScreenMain;

public final class ClearTextClickListener implements View.OnClickListener {
    public static final ClearTextClickListener instance = new ClearTextClickListener();

    @Override
    public final void onClick(View view) {
        EditText editText = ScreenMain.inputText;
        // A null field makes the click do nothing.
        if (editText != null) {
            editText.setText("");
        }
    }
}
