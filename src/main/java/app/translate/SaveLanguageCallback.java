/*
 * Result handler for a translation request made from the floating screen: on success it shows the
 * translated text and the icons beside it, closes the progress dialog, copies the input and output
 * texts into the owner's saved fields and stores them as a history row; on failure it only logs
 * and closes the dialog.
 */
package app.translate;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.HistoryDatabase;

import com.lorsatix.screentranslation.background.ScreenMainFloat;

import java.util.Objects;

public final class SaveLanguageCallback implements TranslationRequest.ResultCallback {
    public final ScreenMainFloat owner;
    public final ProgressDialog progressDialog;

    public SaveLanguageCallback(ScreenMainFloat owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(String result) {
        // Each view is optional and skipped when null.
        RelativeLayout layout = ScreenMainFloat.translateTextLayout;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }

        TextView outputView = ScreenMainFloat.outputText;
        if (outputView != null) {
            outputView.setText((CharSequence)result);
        }

        ImageView icon = this.owner.crossIcon;
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
        }

        icon = this.owner.speakSourceIcon;
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
        }

        this.progressDialog.dismiss();
        EditText enterText = ScreenMainFloat.enterText;
        // String.valueOf turns a missing view into the text "null", which is then what gets saved;
        // it never returns null, so the requireNonNull checks below always pass.
        this.owner.savedSourceText = String.valueOf(enterText == null ? null : enterText.getText());
        TextView outputText = ScreenMainFloat.outputText;
        // The target text is read back from outputText after it was set above, so it matches
        // result whenever that view exists.
        this.owner.savedTargetText = String.valueOf(outputText == null ? null : outputText.getText());
        String source = this.owner.savedSourceText;
        Objects.requireNonNull(source);
        String target = this.owner.savedTargetText;
        Objects.requireNonNull(target);
        // The insert runs only when historyDatabase is set; its db field is the SQLite
        // database.
        HistoryDatabase database = this.owner.historyDatabase;
        if (database != null) {
            ContentValues values = new ContentValues();
            // The row holds the source text under SourceLang and the translated text under
            // TargetLang, and starts with bookmarked set to "0".
            values.put("SourceLang", source);
            values.put("TargetLang", target);
            values.put("bookmarked", "0");
            database.db.insert("SourceTarget", null, values);
        }

    }

    /**
     * A failure logs and closes the progress dialog.
     */
    @Override
    public void onFailure(String message) {
        Log.d("TAG", "onFailure: Error" + message);
        this.progressDialog.dismiss();
    }
}
