// Stand-in for the Google Mobile Ads SDK class MobileAds: initializing completes at once; the
// listener gets the status on the main looper, through the app's DispatchTask.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.d_2;

import app.runner.DispatchTask;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        d_2 response = new d_2(new InitializationStatus());
        new Handler(Looper.getMainLooper()).post(new DispatchTask(response, listener));
    }
}
