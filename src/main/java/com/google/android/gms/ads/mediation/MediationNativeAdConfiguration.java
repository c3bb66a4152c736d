package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import com.google.android.gms.ads.nativead.NativeAdOptions;

@ParametersAreNonnullByDefault
public class MediationNativeAdConfiguration extends MediationAdConfiguration {

    /**
     * All arguments except nativeAdOptions go to the superclass constructor in declared order;
     * this class keeps no state of its own.
     */
    public MediationNativeAdConfiguration(Context context, String str,
               Bundle bundle, Bundle bundle2, boolean flag, Location location, int i, int i2,
               String str2, String str3,
               NativeAdOptions nativeAdOptions) {
        super(context, str, bundle, bundle2, flag, location, i, i2, str2, str3);
    }
}
