// Stand-in for the Google Mobile Ads SDK interface that takes an ad request (its method M).
package com.google.android.gms.internal.ads;

import app.io.AdRequestInfo;

public interface AdRequestSink {
    void M(AdRequestInfo request);
}
