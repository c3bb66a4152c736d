// Stand-in for the Google Mobile Ads SDK's native ad options for a ready-made attribution view: the
// corner it goes to (see NativeAdViewBinder.applyPosition).
package app.io;

public final class AttributionLayout {
    public final int position;

    public AttributionLayout(int position) {
        this.position = position;
    }
}
