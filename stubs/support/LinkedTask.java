// Stand-in for the Google Mobile Ads SDK's link between a native ad view and its media group,
// handed to the video controller.
package support;

import android.view.ViewGroup;

import app.io.NativeAdViewHolder;

public final class LinkedTask {
    public final NativeAdViewHolder holder;
    public final ViewGroup mediaGroup;

    public LinkedTask(NativeAdViewHolder holder, ViewGroup mediaGroup) {
        this.holder = holder;
        this.mediaGroup = mediaGroup;
    }
}
