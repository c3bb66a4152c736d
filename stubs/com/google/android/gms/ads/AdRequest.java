// Stand-in for the Google Mobile Ads SDK class AdRequest: a request carries nothing, since the
// stand-in serves no real ads.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(AdRequest.Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
