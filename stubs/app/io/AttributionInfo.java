// Stand-in for the Google Mobile Ads SDK's attribution (AdChoices) info of a native ad: the corner
// it goes to (see NativeAdViewBinder.applyPosition).
package app.io;

public final class AttributionInfo {
    public final int position;

    public AttributionInfo(int position) {
        this.position = position;
    }
}
