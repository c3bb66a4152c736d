// Stand-in for the Google Mobile Ads SDK's initialization response (obfuscated d_2): h is the status
// handed to the OnInitializationCompleteListener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class d_2 {
    public final InitializationStatus h;

    public d_2(InitializationStatus h) {
        this.h = h;
    }
}
