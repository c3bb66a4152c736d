// Stand-in for the Google Mobile Ads SDK's pair of a mediation adapter wrapper and its
// initialization listener (an o2_2).
package app.io;

public final class AdapterHolder {
    public final Object wrapper;
    public final Object initListener;

    public AdapterHolder(Object wrapper, Object initListener) {
        this.wrapper = wrapper;
        this.initListener = initListener;
    }
}
