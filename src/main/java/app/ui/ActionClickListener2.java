/*
 * Handles three unrelated kinds of click with one listener class, picking the handler from `kind`,
 * which each constructor fixes. The two constructor arguments are kept as untyped `first` and
 * `second` and cast back in `onClick`. Kind 0 flips the bookmark flag of a history row, writes it
 * to the `SourceTarget` table and swaps the heart icon. Kind 1 opens the payment screen and
 * dismisses the dialog. Kind 2 hides the floating widget's panel and shows its bubble and arrow
 * views, but only after capture has been granted.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.screen.ScreenMain;
import com.lorsatix.screentranslation.screen.ScreenPayment;
import com.lorsatix.screentranslation.services.FloatingWidget;

import kotlin.jvm.internal.Intrinsics;
import app.model.HistoryDatabase;
import app.model.TranslationRecord;

public final class ActionClickListener2 implements View.OnClickListener {
    // Selects the handler: 0 history bookmark toggle, 1 payment dialog, 2 floating widget menu.
    public final int kind;
    /**
     * The runtime types of `first` and `second` depend on `kind`, so they must match the casts in
     * the chosen `onClick` branch or a `ClassCastException` follows.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                HistoryAdapter.HistoryViewHolder holder = (HistoryAdapter.HistoryViewHolder) this.first;
                HistoryAdapter adapter = (HistoryAdapter) second;
                Intrinsics.checkNotNullParameter(holder, "");
                Intrinsics.checkNotNullParameter(adapter, "");
                // The position is read at click time because one listener is made per holder, and
                // the holder is later rebound to other rows.
                int position = holder.getAdapterPosition();
                Object item = adapter.items.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "list.get(pos)");
                TranslationRecord record = (TranslationRecord) item;
                AppCompatImageView checkButton;
                int imageResource;
                // Only the exact string "0" counts as not bookmarked; it becomes "1", and any
                // other value becomes "0".
                if (Intrinsics.areEqual(record.bookmarked, "0")) {
                    record.bookmarked = "1";
                    HistoryDatabase database = adapter.database;
                    // The in-memory record and the icon change even when `database` is null; only
                    // the row update is skipped. `HistoryAdapter` sets `database` in its bind
                    // step.
                    if (database != null) {
                        int id = record.id;
                        database.db.execSQL("UPDATE SourceTarget SET bookmarked = '1' WHERE id = " + id);
                    }
                    checkButton = holder.checkButton;
                    imageResource = R.drawable.ic_heart_checked;
                } else {
                    record.bookmarked = "0";
                    HistoryDatabase database = adapter.database;
                    if (database != null) {
                        int id = record.id;
                        database.db.execSQL("UPDATE SourceTarget SET bookmarked = '0' WHERE id = " + id);
                    }
                    checkButton = holder.checkButton;
                    imageResource = R.drawable.ic_heart_unchecked;
                }
                // Each branch picks only the view and the drawable, so the icon is set in one
                // place for both outcomes.
                checkButton.setImageResource(imageResource);
                return;
            }
            case 1: {
                Activity activity = (ScreenMain) this.first;
                Dialog subdialog = (Dialog) second;
                Intrinsics.checkNotNullParameter(activity, "");
                Intrinsics.checkNotNullParameter(subdialog, "$subdialog");
                activity.startActivity(new Intent(activity, ScreenPayment.class));
                subdialog.dismiss();
                return;
            }
            default: {
                FloatingWidget widget = (FloatingWidget) this.first;
                View panelView = (View) second;
                Intrinsics.checkNotNullParameter(widget, "");
                // Any value other than 1 leaves every view unchanged and only shows the toast.
                if (ScreenMain.captureGranted == 1) {
                    widget.hideView();
                    panelView.setVisibility(View.GONE);
                    View bubbleView = widget.collapseView;
                    // `collapseView` and `arrowLayout` may be null, so each is shown only if
                    // present.
                    if (bubbleView != null) {
                        bubbleView.setVisibility(View.VISIBLE);
                    }
                    View menuView = widget.arrowLayout;
                    if (menuView != null) {
                        menuView.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(widget, "Lunch App and Allow Media Projection", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    public ActionClickListener2(ScreenMain activity, Dialog subdialog) {
        kind = 1;
        this.first = activity;
        this.second = subdialog;
    }

    public ActionClickListener2(FloatingWidget widget, View panelView) {
        kind = 2;
        this.first = widget;
        this.second = panelView;
    }

    public ActionClickListener2(HistoryAdapter.HistoryViewHolder holder, HistoryAdapter adapter) {
        kind = 0;
        this.first = holder;
        this.second = adapter;
    }
}
