// Stand-in for the Google Mobile Ads SDK's crash reporter (obfuscated c0_2): a(error, where) logs
// the error, since nothing is sent anywhere.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public final class c0_2 {
    private c0_2() {
    }

    public static c0_2 b(Context context, String version) {
        return new c0_2();
    }

    public void a(Throwable error, String where) {
        Log.w("Ads", where, error);
    }
}
