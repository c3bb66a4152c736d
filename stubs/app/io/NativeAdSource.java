// Stand-in for the Google Mobile Ads SDK's native ad assets: a ready-made attribution view, else an
// attribution object, and a video controller; all may be null.
package app.io;

import android.view.View;

import support.LinkedTask;

public final class NativeAdSource {
    public View attributionView;
    public Object attribution;
    public VideoController videoController;

    public synchronized Object getAttribution() {
        return attribution;
    }

    public synchronized VideoController getVideoController() {
        return videoController;
    }

    public static final class VideoController {
        public LinkedTask attached;

        public void attach(LinkedTask task) {
            attached = task;
        }
    }
}
