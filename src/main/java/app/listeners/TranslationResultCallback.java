/*
 * Receives the outcome of a translation request started from ScreenMain. On success it shows the
 * text and the result views, dismisses the progress dialog, stores the source and translated text
 * in the activity, inserts them as a history row and reloads the history list. Both outcomes
 * dismiss the dialog passed in at construction.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.HistoryDatabase;

import app.translate.TranslationRequest;
import app.translate.TextViewUtils;

import com.lorsatix.screentranslation.screen.ScreenMain;

import kotlin.jvm.internal.Intrinsics;

public final class TranslationResultCallback implements TranslationRequest.ResultCallback {
    public final ScreenMain activity;
    public final ProgressDialog progressDialog;

    public TranslationResultCallback(ScreenMain screenMain, ProgressDialog dialog) {
        this.activity = screenMain;
        this.progressDialog = dialog;
    }

    @Override
    public void onSuccess(String str) {
        TextView textView = ScreenMain.translatedText;
        // Each checkNotNull throws when its view is unset, and this happens before the dialog is
        // dismissed, so the dialog then stays open.
        Intrinsics.checkNotNull(textView);
        textView.setText(str);
        ImageView imageView = this.activity.clearButton;
        Intrinsics.checkNotNull(imageView);
        imageView.setVisibility(View.VISIBLE);
        RelativeLayout relativeLayout = ScreenMain.translationLayout;
        Intrinsics.checkNotNull(relativeLayout);
        relativeLayout.setVisibility(View.VISIBLE);
        this.progressDialog.dismiss();
        ScreenMain screenMain = this.activity;
        EditText editText = ScreenMain.inputText;
        Intrinsics.checkNotNull(editText);
        // Source comes from the input field and target from the view just filled, so the saved
        // pair matches the screen.
        screenMain.savedSourceText = editText.getText().toString();
        this.activity.savedTargetText = TextViewUtils.readText(ScreenMain.translatedText);
        String str2 = this.activity.savedSourceText;
        Intrinsics.checkNotNull(str2);
        String str3 = this.activity.savedTargetText;
        Intrinsics.checkNotNull(str3);
        HistoryDatabase database = this.activity.historyDatabase;
        // A null historyDatabase skips the insert, but loadHistory still runs.
        if (database != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("SourceLang", str2);
            contentValues.put("TargetLang", str3);
            // SourceLang and TargetLang receive the two texts, and bookmarked starts as "0".
            contentValues.put("bookmarked", "0");
            database.db.insert("SourceTarget", null, contentValues);
        }
        this.activity.loadHistory();
    }

    @Override
    public void onFailure(String str) {
        Intrinsics.checkNotNullParameter(str, "s");
        // A failure is logged and the progress dialog is closed.
        Log.e("TAG", Intrinsics.stringPlus("onFailure: Error", str));
        this.progressDialog.dismiss();
    }
}
