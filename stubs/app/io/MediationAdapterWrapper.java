// Stand-in for the Google Mobile Ads SDK's mediation adapter wrapper: unavailable when it has no
// adapter.
package app.io;

import java.util.List;

import com.google.android.gms.internal.ads.o2_2;

import wrap.ObjectHandle;

public final class MediationAdapterWrapper {
    public final Adapter adapter;

    public MediationAdapterWrapper(Adapter adapter) {
        this.adapter = adapter;
    }

    public boolean isUnavailable() {
        return adapter == null;
    }

    public interface Adapter {
        boolean supportsRewardedVideo();

        void initializeRewardedVideo(ObjectHandle context, o2_2 listener, List<String> adapterNames);
    }
}
