// Stand-in for the Google Mobile Ads SDK's shared SDK state (obfuscated f_2): p() gives its app
// settings.
package com.google.android.gms.ads.internal.util;

public final class f_2 {
    private final AppSettings settings = new AppSettings();

    public AppSettings p() {
        return settings;
    }
}
