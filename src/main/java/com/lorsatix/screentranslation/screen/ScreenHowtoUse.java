package com.lorsatix.screentranslation.screen;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.lorsatix.screentranslation.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.PrefsUtil;

import app.listeners.BannerAdLoader;
import app.listeners.HowtoUseAdInitListener;
import app.translate.ScreenClickListener;

/**
 * Same ad handling as the favorites screen, but with a static how-to page and no list.
 */
public final class ScreenHowtoUse extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public FrameLayout adContainer;
    public AdView bannerAd;
    public boolean adsRemoved;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setting ContentView
        setContentView(R.layout.screenhowtouse);
        //setting Navigation Bar Color
        getWindow().setNavigationBarColor(this.getResources().getColor(R.color.colorPrimary));
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));

        PrefsUtil.init(this);
        final Boolean status = PrefsUtil.readBool("status", false);
        Intrinsics.checkNotNullExpressionValue(status, "readbool(\"status\", false)");
        // A stored true for "status" turns off both the banner and the interstitial below.
        adsRemoved = status;
        if (!adsRemoved) {
            MobileAds.initialize(this, HowtoUseAdInitListener.instance);
            adContainer = findViewById(R.id.ad_view_container);
            if(adContainer != null)
            adContainer.post(new BannerAdLoader(this));
        }

        if (!this.adsRemoved) {
            AdRequest.Builder builder = new AdRequest.Builder();
            final AdRequest adRequest = new AdRequest(builder);
            final InterstitialAdLoadCallback adLoadCallback = new ScreenHowtoUse.AdLoadCallback(this);
            InterstitialAd.load(this, this.getResources().getString(R.string.intrestial_admob), adRequest, adLoadCallback);
        }
        final AppCompatImageView backIcon = findViewById(R.id.back);
        if (backIcon != null) {
            backIcon.setOnClickListener(new ScreenClickListener(this));
        }
    }

    /**
     * With a loaded ad, the screen finishes on dismissal after starting the next load, or when the
     * ad fails to show. Otherwise it starts a load and finishes immediately.
     */
    public final void showAdAndFinish() {
        if (interstitialAd != null) {
            Intrinsics.checkNotNull(interstitialAd);
            interstitialAd.show(this);
            AdRequest.Builder builder = new AdRequest.Builder();
            final AdRequest adRequest = new AdRequest(builder);
            Intrinsics.checkNotNull(interstitialAd);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    InterstitialAd.load(ScreenHowtoUse.this, ScreenHowtoUse.this.getResources().getString(R.string.intrestial_admob), adRequest, new AdLoadCallback(ScreenHowtoUse.this));
                    ScreenHowtoUse.this.finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared on show so a second back press cannot show the same ad again.
                    interstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    interstitialAd = null;
                    ScreenHowtoUse.this.finish();
                }
            });
        } else {
            AdRequest.Builder builder = new AdRequest.Builder();
            final AdRequest adRequest = new AdRequest(builder);
            final InterstitialAdLoadCallback adLoadCallback = new AdLoadCallback(this);
            InterstitialAd.load(this, this.getResources().getString(R.string.intrestial_admob), adRequest, adLoadCallback);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Once ads are removed, back always finishes directly.
        if (adsRemoved) {
            finish();
        }else{
            showAdAndFinish();
        }
    }

    @Override
    public void onDestroy() {
        if (!adsRemoved) {
            if (this.bannerAd != null) {
                Intrinsics.checkNotNull(this.bannerAd);
                this.bannerAd.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (!adsRemoved) {
            if (this.bannerAd != null) {
                Intrinsics.checkNotNull(this.bannerAd);
                this.bannerAd.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!adsRemoved && this.bannerAd != null) {
            this.bannerAd.resume();
        }
    }

    public static final class AdLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Writes the load result into the screen's interstitialAd. On failure it sets the field to
         * null, which sends the next back press down the no-ad path.
         */
        private final ScreenHowtoUse screen;

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
            this.screen.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
            this.screen.interstitialAd = interstitialAd;
        }

        AdLoadCallback(ScreenHowtoUse screen) {
            super();
            this.screen = screen;
        }
    }
}
