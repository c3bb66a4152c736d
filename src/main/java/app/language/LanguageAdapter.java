/*
 * Binds each LanguageItem to one row of the language list, showing its flag and name. A tap on a
 * row hands that item to a LanguagePickListener in mode 1. setFilteredList swaps in another list
 * and redraws the whole list. The rows use the view holder declared in
 * app.translate.LanguageAdapter.
 */
package app.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.screentranslation.R;

import java.util.List;

import app.model.LanguageItem;
import app.translate.LanguagePickListener;

/**
 * LanguageSheet's rows; a tap picks the language for ScreenMain (LanguagePickListener mode 1).
 */
public final class LanguageAdapter extends RecyclerView.Adapter<app.translate.LanguageAdapter.LanguageViewHolder> {
    public List<LanguageItem> items;
    public Context context;

    public LanguageAdapter(List<LanguageItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Keeps the passed list itself, not a copy, and redraws every row. An empty list shows no
     * rows.
     */
    public void setFilteredList(List<LanguageItem> filtered) {
        this.items = filtered;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public app.translate.LanguageAdapter.LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.screenbottomadpater, parent, false);
        return new app.translate.LanguageAdapter.LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(app.translate.LanguageAdapter.LanguageViewHolder holder, int position) {
        LanguageItem item = items.get(position);
        holder.flagView.setImageResource(item.flagRes);
        holder.nameView.setText(item.name);
        // A fresh listener on each bind, so a recycled row always picks the item now at its
        // position.
        holder.itemView.setOnClickListener(new LanguagePickListener(item, 1));
    }
}
