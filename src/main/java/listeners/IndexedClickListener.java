package listeners;

import android.util.Log;
import android.view.View;

import com.lorsatix.screentranslation.services.FloatingWidget;

/**
 * Records which language label of the floating speak panel was tapped. Index 1 is the target label,
 * recorded as "b"; MultiClickListener records the source label as "a".
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final FloatingWidget widget;
    public final int index;

    public IndexedClickListener(FloatingWidget widget, int index) {
        this.widget = widget;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        widget.clickSource = "b";
        Log.d("TAG_ClickSource", "onClick: b");
    }
}
