// Stand-in for the Google Mobile Ads SDK's mediation config of an ad unit: its adapter entries.
package app.io;

import java.util.List;

import com.google.android.gms.internal.ads.v_2;

public final class MediationConfig {
    public final List<v_2> adapters;

    public MediationConfig(List<v_2> adapters) {
        this.adapters = adapters;
    }
}
