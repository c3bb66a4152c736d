// Stand-in for the Google Mobile Ads SDK's task that hands a native ad its media group (or null).
package app.io;

import android.view.ViewGroup;

public final class MediaViewUpdate implements Runnable {
    private final NativeAdViewBinder binder;
    private final ViewGroup mediaGroup;

    public MediaViewUpdate(NativeAdViewBinder binder, ViewGroup mediaGroup) {
        this.binder = binder;
        this.mediaGroup = mediaGroup;
    }

    @Override
    public void run() {
        binder.mediaGroup = mediaGroup;
    }
}
