// Stand-in for the Google Mobile Ads SDK class MediationAdConfiguration: the values a mediation
// adapter is given; no adapter runs here, so none is kept.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class MediationAdConfiguration {
    public MediationAdConfiguration(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras, boolean isTesting,
               Location location, int childDirectedTreatment, int underAgeTreatment, String maxAdContentRating, String watermark) {
    }
}
