/*
 * Shows a list of `TranslationRecord` rows, each with its source and target text. Every bind
 * attaches a kind-0 `ItemClickListener`, which reads `activity` and `source` from this adapter and
 * the row's displayed texts to start `ScreenMain`.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.screentranslation.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.model.TranslationRecord;

public final class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

	public List<TranslationRecord> list;
	public Activity activity;
	/**
	 * Sent unchanged as the "Source" extra when a row is clicked.
	 */
	public String source;


	@Override
	public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TranslationRecord record = list.get(position);
        holder.sourceText.setText(record.sourceText);
        holder.targetText.setText(record.targetText);
        // The listener keeps the holder rather than the position, so the texts it sends are
        // whatever the row shows at click time.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
    }


/**
 * The list is stored by reference, and `getItemCount` follows its current size.
 */
public FavoriteAdapter(List<TranslationRecord> list, Context context, Activity activity) {
     
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        this.activity = activity;
        this.source = "";
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    
    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       Intrinsics.checkNotNullParameter(parent, "parent");
       // `attachToRoot` is false because the `RecyclerView` attaches the row itself.
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.screenfavadpater, parent, false);
       Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inflate(R.layout.screenfavadpater, parent, false)");
       return new FavoriteViewHolder(view);
   }


    public static final class FavoriteViewHolder extends RecyclerView.ViewHolder {

    public TextView sourceText;


    public TextView targetText;


    public FavoriteViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.sourcetextfav);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.sourcetextfav)");
        this.sourceText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.targettextfav);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.targettextfav)");
        this.targetText = (TextView) findViewById2;
    }
    }

}
