// Stand-in for the Play services precondition helper (obfuscated d_2): d(message) throws unless it
// runs on the main thread.
package com.google.android.gms.common.internal;

import android.os.Looper;

public final class d_2 {
    private d_2() {
    }

    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
