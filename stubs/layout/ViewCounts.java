// Stand-in for the Google Mobile Ads SDK's count of content views: primary text views, secondary
// web views.
package layout;

public final class ViewCounts {
    public final int primary;
    public final int secondary;

    public ViewCounts(int primary, int secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
