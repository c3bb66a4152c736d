/*
 * Click handler that swaps the texts of the main screen's static source and target language
 * labels.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.lorsatix.screentranslation.screen.ScreenMain;

public final class SwapLanguageClickListener implements View.OnClickListener {
    public static final SwapLanguageClickListener instance = new SwapLanguageClickListener();

    @Override
    public final void onClick(View view) {
        TextView textView = ScreenMain.sourceLanguageView;
        // Both labels are read before either is written, so "ENGLISH:en" and "FRENCH:fr" trade
        // places; a null view reads as the string "null", which the other view then receives.
        String valueOf = String.valueOf(textView == null ? null : textView.getText());
        TextView textView2 = ScreenMain.targetLanguageView;
        String valueOf2 = String.valueOf(textView2 == null ? null : textView2.getText());
        TextView textView3 = ScreenMain.targetLanguageView;
        if (textView3 != null) {
            textView3.setText(valueOf);
        }
        TextView textView4 = ScreenMain.sourceLanguageView;
        if (textView4 != null) {
            textView4.setText(valueOf2);
        }
    }
}
