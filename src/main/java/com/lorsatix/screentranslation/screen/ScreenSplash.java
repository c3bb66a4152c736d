/*
 * Sets up PrefsUtil and the "checkopen" holder, then starts a billing connection whose listener
 * runs the subscription check. After a fixed 2000 ms delay it opens the next screen and finishes
 * itself, so Back does not return here.
 */
package com.lorsatix.screentranslation.screen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.b_2;

import app.listeners.SubscriptionConnectionListener;
import app.prefs.CheckOpenPrefs;
import app.prefs.PrefsUtil;

/**
 * The launcher: checks the subscription (the result lands in "status"), then opens ScreenInfo
 * until its option has been turned on, else ScreenMain.
 */
public final class ScreenSplash extends AppCompatActivity {
    public static final int REQUEST_MODE = 0;
    public b_2 billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefsUtil.init(this);
        // Filled only if still null, so an earlier fill is kept.
        if (CheckOpenPrefs.prefs == null) {
            CheckOpenPrefs.prefs = getSharedPreferences("checkopen", MODE_PRIVATE);
        }
        billingClient = new b_2(true, this, (billingResult, purchases) -> { });
        billingClient.c(new SubscriptionConnectionListener(billingClient));
        // The delay does not wait for the billing check; "status" may be written after ScreenMain
        // has read it.
        new Handler(Looper.getMainLooper()).postDelayed(this::openNext, 2000);
    }

    public void openNext() {
        boolean optionOn = CheckOpenPrefs.prefs.getBoolean("check", false);
        startActivity(new Intent(this, optionOn ? ScreenMain.class : ScreenInfo.class));
        finish();
    }
}
