/*
 * Shared click handler that swaps the source and target language labels of the floating screen.
 */
package app.translate;

import android.view.View;
import android.widget.TextView;

import com.lorsatix.screentranslation.background.ScreenMainFloat;

public final class SwapTextListener implements View.OnClickListener {
    public static final SwapTextListener INSTANCE = new SwapTextListener();

    @Override
    public final void onClick(View it) {
        // Both texts are read before either is written, so neither is lost; a missing view reads
        // as "null", so with no source view the target label becomes "null".
        TextView view = ScreenMainFloat.sourceLanguageText;
        String s = String.valueOf(view != null ? view.getText() : null);
        view = ScreenMainFloat.targetLanguageText;
        String u = String.valueOf(view != null ? view.getText() : null);
        view = ScreenMainFloat.sourceLanguageText;
        if (view != null) {
            view.setText(u);
        }

        view = ScreenMainFloat.targetLanguageText;
        if (view != null) {
            view.setText(s);
        }

    }
}
