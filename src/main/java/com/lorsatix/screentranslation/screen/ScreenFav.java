package com.lorsatix.screentranslation.screen;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.lorsatix.screentranslation.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.PrefsUtil;

import app.listeners.BannerAdLoader;
import app.listeners.FavAdInitListener;
import app.translate.ScreenClickListener;
import app.ui.FavoriteAdapter;
import app.model.HistoryDatabase;
import app.model.TranslationRecord;

public final class ScreenFav extends AppCompatActivity {
    public RecyclerView recyclerView;
    public FavoriteAdapter adapter;
    public ArrayList<TranslationRecord> favorites = new ArrayList<TranslationRecord>();
    public HistoryDatabase dbHelper;
    public AdView bannerAd;
    public FrameLayout adContainer;
    public boolean adsRemoved ;
    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setting ContentView
        setContentView(R.layout.screenfav);
        //setting Navigation Bar Color
        getWindow().setNavigationBarColor(this.getResources().getColor(R.color.colorPrimary));
        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));

        dbHelper = HistoryDatabase.getInstance(getApplicationContext());
        if (dbHelper != null) dbHelper.open();
        recyclerView = findViewById(R.id.RecyclerviewFav);
        final HistoryDatabase database = dbHelper;
        Intrinsics.checkNotNull(database);
        ArrayList<TranslationRecord> favoritesall = new ArrayList<TranslationRecord>();
        // Columns are read by position, so this SELECT * depends on the SourceTarget column order:
        // an int first, then three strings. Only rows with bookmarked equal to '1' are listed.
        Cursor cursor = database.db.rawQuery("SELECT * FROM SourceTarget WHERE bookmarked = '1'", null);
        database.cursor = cursor;
        // If there are no bookmarks, moveToFirst fails and the list stays empty. The cursor is
        // closed on both paths.
        if (cursor.moveToFirst()) {
            while (!database.cursor.isAfterLast()) {
                int id = database.cursor.getInt(0);
                String text1 = database.cursor.getString(1);
                String text2 = database.cursor.getString(2);
                String text3 = database.cursor.getString(3);
                favoritesall.add(new TranslationRecord(id, text1, text2, text3));
                database.cursor.moveToNext();
            }
        }
        database.cursor.close();
        favorites = favoritesall;
        // Sorts in the natural order of TranslationRecord. The adapter gets this same list
        // instance.
        Collections.sort(favorites);
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        adapter = new FavoriteAdapter(favorites, context, this);
        if (recyclerView != null) {
            Context context1 = getApplicationContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context1));
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        PrefsUtil.init(this);
        // A "status" of true means ads are removed. When it is unset, the default of false keeps
        // ads on.
        final Boolean status = PrefsUtil.readBool("status", false);
        Intrinsics.checkNotNullExpressionValue(status, "readbool(\"status\", false)");
        adsRemoved = status;
        // Deferred with post so it runs after onCreate returns, once the container is in the view
        // hierarchy.
        if (!adsRemoved) {
            MobileAds.initialize(this, FavAdInitListener.instance);
            adContainer = findViewById(R.id.ad_view_container);
            if(adContainer != null)
            adContainer.post(new BannerAdLoader(this));
        }
        if (!adsRemoved) {
            AdRequest.Builder builder = new AdRequest.Builder();
            final AdRequest adRequest = new AdRequest(builder);
            final InterstitialAdLoadCallback adLoadCallback = new AdLoadCallback(this);
            // Preloading here lets a back press show an interstitial without waiting.
            InterstitialAd.load(this, this.getResources().getString(R.string.intrestial_admob), adRequest, adLoadCallback);
        }
        final AppCompatImageView backIcon = findViewById(R.id.back);
        if (backIcon != null) {
            backIcon.setOnClickListener(new ScreenClickListener(this));
        }
    }

    /**
     * If an ad is loaded, it is shown and the screen closes only when the ad is dismissed, with a
     * fresh ad loaded first, or when it fails to show. If no ad is loaded, a load is started and
     * the screen closes immediately.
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
                    InterstitialAd.load(ScreenFav.this, ScreenFav.this.getResources().getString(R.string.intrestial_admob), adRequest, new ScreenFav.AdLoadCallback(ScreenFav.this));
                    ScreenFav.this.finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The field is cleared as soon as the ad shows, so the same ad object is never
                    // shown twice.
                    interstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    interstitialAd = null;
                    ScreenFav.this.finish();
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
        // With ads removed, back skips the interstitial path entirely.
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
         * Loading always updates interstitialAd on the activity. A failure sets it to null, so
         * showAdAndFinish takes the no-ad branch.
         */
        private final ScreenFav fav;

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
            this.fav.interstitialAd = null;
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
            this.fav.interstitialAd = interstitialAd;
        }

        AdLoadCallback(ScreenFav fav) {
            super();
            this.fav = fav;
        }
    }
}
