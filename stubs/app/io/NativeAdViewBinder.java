// Stand-in for the Google Mobile Ads SDK's binder of a native ad to its view: the ad's options and
// assets, the executor for media updates and the main image; mediaGroup is what MediaViewUpdate
// last handed over.
package app.io;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.concurrent.Executor;

public final class NativeAdViewBinder {
    public final Config config = new Config();
    public final NativeAdSource source = new NativeAdSource();
    public final ImageProvider imageProvider = new ImageProvider();
    public final Executor executor;
    public AttributionLayout attributionLayout;
    public ViewGroup mediaGroup;

    public NativeAdViewBinder(Executor executor) {
        this.executor = executor;
    }

    /** Corners: 0 top left, 1 top right, 2 bottom right, 3 bottom left. */
    public static void applyPosition(RelativeLayout.LayoutParams layoutParams, int position) {
        layoutParams.addRule(position >= 2 ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(position == 1 || position == 2 ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
    }

    /** Video goes into the media group only when the ad has a video controller. */
    public boolean canShowVideo(ViewGroup mediaGroup) {
        return source.getVideoController() != null;
    }

    public static final class Config {
        public boolean customAttribution;
        public boolean customBadge;

        public boolean isCustomAttribution() {
            return customAttribution;
        }

        public boolean isCustomBadge() {
            return customBadge;
        }
    }

    public static final class ImageProvider {
        public NativeImage image;

        public NativeImage current() {
            return image;
        }
    }
}
