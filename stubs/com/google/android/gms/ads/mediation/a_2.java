// Stand-in for the Google Mobile Ads SDK mediation ad configuration (obfuscated a_2): the values a
// mediation adapter is given; no adapter runs here, so none is kept.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class a_2 {
    public a_2(Context context, String bidResponse, Bundle serverParameters, Bundle mediationExtras, boolean isTesting,
               Location location, int childDirectedTreatment, int underAgeTreatment, String maxAdContentRating, String watermark) {
    }
}
