/*
 * Shows a screen with two on/off pairs of TextViews, each styled from the boolean "check" key in
 * its own SharedPreferences file ("screenoverlay" for the first pair, "servicesstart" for the
 * second). It also shows a banner ad unless the "status" flag read through PrefsUtil is true.
 * onCreate fills the static preference holders, styles both pairs and hands clicks to
 * InfoToggleClickListener and InfoOptionClickListener with index arguments. onActivityResult
 * repaints the first pair when a result arrives for request code 777. The lifecycle methods pause,
 * resume and destroy bannerAd only when premium is false.
 */
package com.lorsatix.screentranslation.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BannerAdLoader;
import app.listeners.InfoAdInitListener;
import app.listeners.InfoOptionClickListener;
import app.listeners.InfoToggleClickListener;
import app.listeners.TextColorHelper;

import app.prefs.CheckOpenPrefs;
import app.prefs.PrefsUtil;
import app.prefs.ScreenOverlayPrefs;
import app.prefs.ServicesStartPrefs;

import com.google.android.gms.ads.MobileAds;
import com.lorsatix.screentranslation.R;

public final class ScreenInfo extends AppCompatActivity {
    public TextView onTextView;
    public TextView offTextView;
    public TextView onTextView2;
    public TextView offTextView2;
    public FrameLayout adContainer;
    /**
     * Nothing in this class assigns this field, so it can still be null; every lifecycle method
     * checks it for null before calling it.
     */
    public AdView bannerAd;
    /**
     * Set only in onCreate, so pause, resume and destroy keep using the value read when the screen
     * was created, even if "status" changes later.
     */
    public boolean premium;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screeninfo);
        this.getWindow().setNavigationBarColor(this.getResources().getColor(R.color.colorPrimary));
        Window window = ((ScreenInfo)this).getWindow();
        // The draw-system-bar-backgrounds flag has to be set and translucent status cleared before
        // setStatusBarColor has a visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        // Each static holder is opened only while it is still null, so the first screen to run
        // fills it and later screens reuse it; the "check" reads below need
        // ScreenOverlayPrefs.prefs and ServicesStartPrefs.prefs to be set first.
        if (ScreenOverlayPrefs.prefs == null) {
            ScreenOverlayPrefs.prefs = this.getSharedPreferences("screenoverlay", Context.MODE_PRIVATE);
        }

        if (ServicesStartPrefs.prefs == null) {
            ServicesStartPrefs.prefs = this.getSharedPreferences("servicesstart", Context.MODE_PRIVATE);
        }

        if (CheckOpenPrefs.prefs == null) {
            CheckOpenPrefs.prefs = this.getSharedPreferences("checkopen", Context.MODE_PRIVATE);
        }

        // PrefsUtil is initialised with this activity before readBool; a missing "status" key
        // counts as false, which means ads are shown.
        PrefsUtil.init(this);
        this.premium = PrefsUtil.readBool("status", false);

        if (this.premium==false) {

            // The ad SDK is initialised only for non-premium users; the banner loader is posted to
            // the container so it runs later on the UI thread, after onCreate returns, and is
            // skipped when the layout has no ad_view_container.
            MobileAds.initialize(this, InfoAdInitListener.instance);
            this.adContainer = (FrameLayout)this.findViewById(R.id.ad_view_container);

            if(adContainer!=null) {
                adContainer.post(new BannerAdLoader(this));
            }
        }

        AppCompatButton startButton = (AppCompatButton)this.findViewById(R.id.start);
        if (startButton != null) {
            // Index 0 selects the start action in the shared InfoOptionClickListener; the off
            // views below reuse the same class with indexes 1 and 2.
            startButton.setOnClickListener(new InfoOptionClickListener(this, 0));
        }

        this.onTextView = (TextView)this.findViewById(R.id.on);
        this.offTextView = (TextView)this.findViewById(R.id.off);
        boolean defaultValue = false;
        SharedPreferences sharedPreferences = ScreenOverlayPrefs.prefs;
        // A missing "check" key defaults to false. False gives the on view switchstyle3 with black
        // text and the off view switchstyle2 with white text. True gives switchstyle5 and white
        // text on the on view, and switchstyle4 and black text on the off view.
        Boolean value = sharedPreferences.getBoolean("check", defaultValue);
        if (!value) {
            TextView textView = this.onTextView;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.switchstyle3);
            }

            textView = this.onTextView;
            if (textView != null) {
                TextColorHelper.applyTextColor(this, R.color.black, textView);
            }

            textView = this.offTextView;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.switchstyle2);
            }

            textView = this.offTextView;
            if (textView != null) {
                textView.setTextColor(this.getResources().getColor(R.color.white));
            }
        } else {
            TextView textView = this.onTextView;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.switchstyle5);
            }

            textView = this.onTextView;
            if (textView != null) {
                TextColorHelper.applyTextColor(this, R.color.white, textView);
            }

            textView = this.offTextView;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.switchstyle4);
            }

            textView = this.offTextView;
            if (textView != null) {
                textView.setTextColor(this.getResources().getColor(R.color.black));
            }
        }

        // The on view gets the toggle listener and the off view the option listener, so the two
        // views in a pair react differently to a click.
        TextView clickView = this.onTextView;
        if (clickView != null) {
            clickView.setOnClickListener(new InfoToggleClickListener(this, 0));
        }

        clickView = this.offTextView;
        if (clickView != null) {
            clickView.setOnClickListener(new InfoOptionClickListener(this, 1));
        }

        // The second pair repeats the first pair's styling, but reads "check" from
        // ServicesStartPrefs and uses toggle index 1 and option index 2.
        this.onTextView2 = (TextView)this.findViewById(R.id.on1);
        this.offTextView2 = (TextView)this.findViewById(R.id.off1);
        sharedPreferences = ServicesStartPrefs.prefs;
        Boolean serviceValue = sharedPreferences.getBoolean("check", false);
        if (!serviceValue) {
            TextView textView = this.onTextView2;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.switchstyle3);
            }

            textView = this.onTextView2;
            if (textView != null) {
                TextColorHelper.applyTextColor(this, R.color.black, textView);
            }

            textView = this.offTextView2;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.switchstyle2);
            }

            textView = this.offTextView2;
            if (textView != null) {
                textView.setTextColor(this.getResources().getColor(R.color.white));
            }
        } else {
            TextView textView = this.onTextView2;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.switchstyle5);
            }

            textView = this.onTextView2;
            if (textView != null) {
                TextColorHelper.applyTextColor(this, R.color.white, textView);
            }

            textView = this.offTextView2;
            if (textView != null) {
                textView.setBackgroundResource(R.drawable.switchstyle4);
            }

            textView = this.offTextView2;
            if (textView != null) {
                textView.setTextColor(this.getResources().getColor(R.color.black));
            }
        }

        clickView = this.onTextView2;
        if (clickView != null) {
            clickView.setOnClickListener(new InfoToggleClickListener(this, 1));
        }

        clickView = this.offTextView2;
        if (clickView != null) {
            clickView.setOnClickListener(new InfoOptionClickListener(this, 2));
        }

    }

    @Override
    public void onDestroy() {
        // For premium users no banner was loaded, so the ad is destroyed only when premium is
        // false and bannerAd was assigned; super.onDestroy runs last.
        if (this.premium==false) {
            if (this.bannerAd != null) {
                this.bannerAd.destroy();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 777 with RESULT_OK repaints the first pair from the current "check"
        // value. A non-OK result does nothing, and every other request code goes to the
        // superclass. This path uses the views without null checks, so it relies on onCreate
        // having found both of them.
        if (requestCode == 777) {
            if (resultCode == RESULT_OK) {
                boolean defaultValue = false;
                SharedPreferences sharedPreferences = ScreenOverlayPrefs.prefs;
                Boolean value = sharedPreferences.getBoolean("check", defaultValue);
                if (!value) {
                    TextView textView = this.onTextView;
                    textView.setBackgroundResource(R.drawable.switchstyle3);
                    textView = this.onTextView;
                    textView.setTextColor(this.getResources().getColor(R.color.black));
                    textView = this.offTextView;
                    textView.setBackgroundResource(R.drawable.switchstyle2);
                    textView = this.offTextView;
                    textView.setTextColor(this.getResources().getColor(R.color.white));
                } else {
                    TextView textView = this.onTextView;
                    textView.setBackgroundResource(R.drawable.switchstyle5);
                    textView = this.onTextView;
                    textView.setTextColor(this.getResources().getColor(R.color.white));
                    textView = this.offTextView;
                    textView.setBackgroundResource(R.drawable.switchstyle4);
                    textView = this.offTextView;
                    textView.setTextColor(this.getResources().getColor(R.color.black));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass pause, the reverse of onResume, which resumes
        // it only after super.onResume.
        if (this.premium==false) {
            if (this.bannerAd != null) {
                this.bannerAd.pause();
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.premium==false && this.bannerAd != null) {
            this.bannerAd.resume();
        }
    }
}
