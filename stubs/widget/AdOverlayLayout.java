// Stand-in for the Google Mobile Ads SDK's overlay layout laid over a native ad: a plain
// RelativeLayout.
package widget;

import android.content.Context;
import android.widget.RelativeLayout;

public final class AdOverlayLayout extends RelativeLayout {
    public AdOverlayLayout(Context context) {
        super(context);
    }
}
