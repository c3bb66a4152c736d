/*
 * RecyclerView adapter that shows one row per LanguageItem: each row is inflated from the
 * screenbottomadpater layout, filled with the item's flag image and name, and given a
 * LanguagePickListener in mode 0, so a tap applies that item to the floating screen's language
 * selection.
 */
package app.translate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.screentranslation.R;

import java.util.List;

import app.model.LanguageItem;

public final class LanguageAdapter extends RecyclerView.Adapter {
   public List<LanguageItem> items;
   public Context context;

   public LanguageAdapter(List<LanguageItem> items, Context context) {
      this.items = items;
      this.context = context;
   }

   public void setItems(List<LanguageItem> items) {
      this.items = items;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      LanguageItem item = this.items.get(position);
      LanguageViewHolder viewHolder = (LanguageViewHolder)holder;
      viewHolder.flagView.setImageResource(item.flagRes);
      viewHolder.nameView.setText(item.name);
      // A new listener replaces the old one on every bind, so a recycled row always acts on the
      // item it now shows.
      viewHolder.itemView.setOnClickListener(new LanguagePickListener(item, 0));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Passing parent with attach false takes the parent's layout params while leaving attachment
      // to RecyclerView.
      View view = LayoutInflater.from(this.context).inflate(R.layout.screenbottomadpater, parent, false);
      return new LanguageAdapter.LanguageViewHolder(view);
   }

   public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
      public AppCompatImageView flagView;
      public TextView nameView;

      public LanguageViewHolder(View v) {
         super(v);
         View found = v.findViewById(R.id.imageLanRow);
         this.flagView = (AppCompatImageView)found;
         found = v.findViewById(R.id.nameLanRow);
         this.nameView = (TextView)found;
      }
   }
}
