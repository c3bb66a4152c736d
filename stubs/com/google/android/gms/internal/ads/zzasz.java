// Stand-in for the Google Mobile Ads SDK overlay request (zzasz): a the context to launch from.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzasz {
    public final Context a;

    public zzasz(Context a) {
        this.a = a;
    }
}
