package com.google.android.gms.ads.mediation;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

import com.google.android.gms.ads.AdError;

/**
 * Generic over the ad type that is accepted and the callback type that is handed back for it.
 */
@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {
    void j(@RecentlyNonNull AdError error);

    @Deprecated
    void b(@RecentlyNonNull String message);

    @RecentlyNonNull
    MediationAdCallbackT g(@RecentlyNonNull MediationAdT ad);
}
