// Stand-in for the Google Mobile Ads SDK's native ad view: a container frame (also the overlay
// frame) and the asset views registered by id.
package app.io;

import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import wrap.ObjectHandle;

public final class NativeAdViewHolder {
    public static final String ATTRIBUTION_KEY = "attribution";
    public final FrameLayout container;
    public final Map<String, View> assets = new HashMap<>();
    public ObjectHandle scaleType;

    public NativeAdViewHolder(FrameLayout container) {
        this.container = container;
    }

    public View getAssetView(String assetId) {
        return assets.get(assetId);
    }

    public View getContainerView() {
        return container;
    }

    public FrameLayout getOverlayFrame() {
        return container;
    }

    public String getAttributionKey() {
        return ATTRIBUTION_KEY;
    }

    public void registerView(String assetId, View view, boolean clickable) {
        assets.put(assetId, view);
    }

    public ObjectHandle getScaleTypeHandle() {
        return scaleType;
    }
}
