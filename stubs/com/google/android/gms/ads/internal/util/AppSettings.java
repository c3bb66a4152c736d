// Stand-in for the Google Mobile Ads SDK's app settings (read through f_2.p()): c maps ad unit ids
// to their mediation configs, e is the app settings JSON; both empty until something sets them.
package com.google.android.gms.ads.internal.util;

import java.util.HashMap;
import java.util.Map;

import app.io.MediationConfig;

public final class AppSettings {
    public final Map<String, MediationConfig> c = new HashMap<>();
    public String e;
}
