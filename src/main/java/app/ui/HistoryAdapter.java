/*
 * Shows translation history rows, capped at `maxItems` even when `items` holds more. Each row
 * shows the source and target text, copy and share icons, and a heart icon that reflects the
 * record's `bookmarked` flag. The view holder's constructor attaches the button listeners once per
 * holder. These include `ActionClickListener2` for the bookmark toggle and `ItemClickListener`
 * kind 1 for sharing. Those listeners find their record through `getAdapterPosition` and use this
 * adapter's `items`, `context` and `database`. `database` is fetched and opened on every bind, so
 * it stays null until the first row is bound.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.screentranslation.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.model.HistoryDatabase;
import app.model.TranslationRecord;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

	      public Context context;
	       /**
	        * Null until the first bind; while it is null, the bookmark toggle changes only the
	        * in-memory record.
	        */
	       public HistoryDatabase database;
	       public ArrayList<TranslationRecord> items;
	       public final int maxItems = 10;
	       
        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Runs on every bind, not once, so the field is set before any row button can be clicked.
        this.database = HistoryDatabase.getInstance(this.context);
        HistoryDatabase historyDatabase = this.database;
        if (historyDatabase != null) {
            historyDatabase.open();
        }
        TranslationRecord translationRecord = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(translationRecord, "list[position]");
        TranslationRecord record = translationRecord;
        holder.sourceText.setText(record.sourceText);
        holder.targetText.setText(record.targetText);
        holder.copyButton.setImageResource(R.drawable.ic_baseline_file_copy_24);
        holder.shareButton.setImageResource(R.drawable.ic_baseline_share_24);
        // Same rule as the toggle: "0" shows the unchecked heart, and any other value shows the
        // checked one.
        if (Intrinsics.areEqual(record.bookmarked, "0")) {
            holder.checkButton.setImageResource(R.drawable.ic_heart_unchecked);
        } else {
            holder.checkButton.setImageResource(R.drawable.ic_heart_checked);
        }
        holder.itemView.setOnClickListener(new MultiClickListener(holder));
    }

		  /**
		   * The list is kept by reference, not copied.
		   */
		  public HistoryAdapter(ArrayList<TranslationRecord> items, Context context) {
       
        Intrinsics.checkNotNullParameter(items, "list");
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Returns the smaller of the list size and 10, for example 10 for 25 records and 4 for 4,
        // so only the first ten records are ever bound.
        return this.items.size() > this.maxItems ? this.maxItems : this.items.size();
    }
 @Override
 public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       Intrinsics.checkNotNullParameter(parent, "parent");
       
       // The row is inflated with the adapter's stored context rather than the parent's.
       View row = LayoutInflater.from(this.context).inflate(R.layout.historyadpater, (ViewGroup) parent, false);
       Intrinsics.checkNotNullExpressionValue(row, "row");
       HistoryViewHolder hViewHolder = new HistoryViewHolder(row);
       return hViewHolder;
   }

    /**
     * An inner class, so its constructor can pass `HistoryAdapter.this` to the listeners.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    public TextView sourceText;

    public TextView targetText;

    public AppCompatImageView copyButton;
    public AppCompatImageView shareButton;
    public AppCompatImageView checkButton;

     public HistoryViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.sourcetext);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.sourcetext)");
            this.sourceText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.targettext);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.targettext)");
            this.targetText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.copy);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.copy)");
            this.copyButton = (AppCompatImageView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.share);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.share)");
            this.shareButton = (AppCompatImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.checkanduncheck);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.checkanduncheck)");
            this.checkButton = (AppCompatImageView) findViewById5;
            // The listeners are attached once here, not in `onBindViewHolder`, which is why they
            // look up the row by adapter position when clicked.
            this.checkButton.setOnClickListener(new ActionClickListener2(this, HistoryAdapter.this));
            this.copyButton.setOnClickListener(new ActionClickListener(this, HistoryAdapter.this));
            this.shareButton.setOnClickListener(new ItemClickListener(this, HistoryAdapter.this));
        }

       
    } 
}
