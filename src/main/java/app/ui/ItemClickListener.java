/*
 * Handles three kinds of click with one listener class, picking the handler from `kind`, which
 * each constructor fixes. Kind 0 opens `ScreenMain` from a favorite row and finishes the current
 * activity. Kind 1 shares a history row as plain text through the system chooser. Kind 2 collapses
 * the floating widget's panel when it is visible and shows the bubble and arrow views.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.screentranslation.screen.ScreenMain;
import com.lorsatix.screentranslation.services.FloatingWidget;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    // Selects the handler: 0 favorite item, 1 history share, 2 floating widget view.
    public final int kind;
    /**
     * The argument order differs by kind: kind 0 stores the adapter first, kind 1 the holder
     * first, and kind 2 the panel view first. `onClick` casts in those same orders.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FavoriteAdapter adapter = (FavoriteAdapter) this.first;
                FavoriteAdapter.FavoriteViewHolder holder = (FavoriteAdapter.FavoriteViewHolder) this.second;
                Intrinsics.checkNotNullParameter(adapter, "");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intent intent = new Intent(adapter.activity, ScreenMain.class);
                intent.putExtra("Source", adapter.source);
                // Despite their names, "SourceLang" and "TargetLang" carry the row's displayed
                // source and target texts.
                intent.putExtra("SourceLang", holder.sourceText.getText().toString());
                intent.putExtra("TargetLang", holder.targetText.getText().toString());
                adapter.activity.startActivity(intent);
                // The activity is finished after starting `ScreenMain`, so it does not stay
                // underneath.
                adapter.activity.finish();
                return;
            }
            case 1: {
                RecyclerView.ViewHolder holder = (HistoryAdapter.HistoryViewHolder) this.first;
                HistoryAdapter adapter = (HistoryAdapter) this.second;
                Intrinsics.checkNotNullParameter(holder, "");
                Intrinsics.checkNotNullParameter(adapter, "");
                int position = holder.getAdapterPosition();
                // Joins the row's two texts with a newline, for example "hello" and "hola" give
                // "hello\nhola".
                String temp = adapter.items.get(position).sourceText + "\n" + adapter.items.get(position).targetText;
                Intent sharingIntent = new Intent();
                sharingIntent.setAction("android.intent.action.SEND");
                sharingIntent.putExtra("android.intent.extra.TEXT", temp);
                sharingIntent.setType("text/plain");
                // A null title leaves the chooser's heading to the system default.
                Intent openInChooser = Intent.createChooser(sharingIntent, null);
                adapter.context.startActivity(openInChooser);
                return;
            }
            default: {
                View panelView = (View) this.first;
                FloatingWidget widget = (FloatingWidget) this.second;
                Intrinsics.checkNotNullParameter(widget, "");
                // A click while the panel is not visible does nothing.
                if (panelView.getVisibility() == View.VISIBLE) {
                    panelView.setVisibility(View.GONE);
                    View bubbleView = widget.collapseView;
                    if (bubbleView != null) {
                        bubbleView.setVisibility(View.VISIBLE);
                    }
                    View menuView = widget.arrowLayout;
                    if (menuView != null) {
                        menuView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }

    public ItemClickListener(View panelView, FloatingWidget widget) {
        this.kind = 2;
        this.first = panelView;
        this.second = widget;
    }

    public ItemClickListener(FavoriteAdapter adapter, FavoriteAdapter.FavoriteViewHolder holder) {
        this.kind = 0;
        this.first = adapter;
        this.second = holder;
    }

    public ItemClickListener(HistoryAdapter.HistoryViewHolder holder, HistoryAdapter adapter) {
        this.kind = 1;
        this.first = holder;
        this.second = adapter;
    }
}
