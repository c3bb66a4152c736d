/*
 * Click handler for a language row that writes the picked language into one of two screens' static
 * views, then closes the language bottom sheet. Mode 0 targets the floating screen's
 * ScreenMainFloat fields; any other mode targets ScreenMain. The static languageSide value picks
 * the side: "Source" or "Target" update that side's label and flag, and any other value returns
 * with nothing changed and the sheet left open.
 */
package app.translate;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorsatix.screentranslation.background.ScreenMainFloat;
import com.lorsatix.screentranslation.screen.ScreenMain;

import java.util.Objects;

import app.model.LanguageItem;

public final class LanguagePickListener implements View.OnClickListener {
    public final int mode;
    public final LanguageItem item;

    /**
     * LanguageAdapter passes mode 0; any other value selects the ScreenMain branch.
     */
    public LanguagePickListener(LanguageItem item, int mode) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                LanguageItem item = this.item;
                String selection = ScreenMainFloat.languageSide;
                com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet;
                // A null languageSide fails both equals tests and returns at once. The label is
                // written as name, colon, code: an item named Spanish with code es shows
                // "Spanish:es", and TtsInitListener later splits this label at the colon to read
                // the code.
                if ("Source".equals(selection)) {
                    TextView languageView = ScreenMainFloat.sourceLanguageText;
                    // In this mode the label and flag views must exist; a null one throws
                    // NullPointerException before the sheet is dismissed.
                    Objects.requireNonNull(languageView);
                    languageView.setText(item.name + ":" + item.code);
                    AppCompatImageView flagView = ScreenMainFloat.sourceFlagIcon;
                    Objects.requireNonNull(flagView);
                    flagView.setImageResource(item.flagRes);
                    sheet = ScreenMainFloat.languageSheet;
                    if (sheet == null) {
                        return;
                    }
                } else {
                    if (!"Target".equals(selection)) {
                        return;
                    }
                    TextView languageView = ScreenMainFloat.targetLanguageText;
                    Objects.requireNonNull(languageView);
                    languageView.setText(item.name + ":" + item.code);
                    AppCompatImageView flagView = ScreenMainFloat.targetFlagIcon;
                    Objects.requireNonNull(flagView);
                    flagView.setImageResource(item.flagRes);
                    sheet = ScreenMainFloat.languageSheet;
                    if (sheet == null) {
                        return;
                    }
                }
                // sheet.dismiss() runs only when a sheet exists.
                sheet.dismiss();
                return;
            }
            default: {
                LanguageItem item = this.item;
                String selection = ScreenMain.languageSide;
                // Unlike mode 0, a null languageSide here throws NullPointerException instead of
                // returning.
                Objects.requireNonNull(selection);
                com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet;
                if ("Source".equals(selection)) {
                    // Here each view is optional and skipped when null, so a partly built screen
                    // still gets the other updates and the dismissal.
                    TextView languageView = ScreenMain.sourceLanguageView;
                    if (languageView != null) {
                        languageView.setText(item.name + ":" + item.code);
                    }

                    AppCompatImageView flagView = ScreenMain.sourceFlagView;
                    if (flagView != null) {
                        flagView.setImageResource(item.flagRes);
                    }

                    // Only the source side also sets speakTextView, and with the bare name,
                    // without the colon and code.
                    TextView speakView = ScreenMain.speakTextView;
                    if (speakView != null) {
                        speakView.setText(item.name);
                    }

                    sheet = ScreenMain.languageSheet;
                    if (sheet == null) {
                        return;
                    }
                } else {
                    if (!"Target".equals(selection)) {
                        return;
                    }
                    TextView languageView = ScreenMain.targetLanguageView;
                    if (languageView != null) {
                        languageView.setText(item.name + ":" + item.code);
                    }

                    AppCompatImageView flagView = ScreenMain.targetFlagView;
                    if (flagView != null) {
                        flagView.setImageResource(item.flagRes);
                    }

                    sheet = ScreenMain.languageSheet;
                    if (sheet == null) {
                        return;
                    }
                }
                sheet.dismiss();
                return;
            }
        }
    }
}
