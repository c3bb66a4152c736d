package app.listeners;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.screen.ScreenFav;
import com.lorsatix.screentranslation.screen.ScreenHowtoUse;
import com.lorsatix.screentranslation.screen.ScreenInfo;

/**
 * The app's own banner runnable, posted to ad_view_container by ScreenInfo, ScreenFav and
 * ScreenHowtoUse once the container is laid out. Like ScreenSetting's post block, it makes the
 * banner, keeps it in the screen's field, gives it the banner_admob unit and an inline adaptive
 * size, adds it to the container and loads a request.
 */
public final class BannerAdLoader implements Runnable {
    public final Activity screen;

    public BannerAdLoader(ScreenInfo screen) {
        this.screen = screen;
    }

    public BannerAdLoader(ScreenFav screen) {
        this.screen = screen;
    }

    public BannerAdLoader(ScreenHowtoUse screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        AdView banner = new AdView(screen);
        FrameLayout container;
        if (screen instanceof ScreenInfo) {
            ((ScreenInfo) screen).bannerAd = banner;
            container = ((ScreenInfo) screen).adContainer;
        } else if (screen instanceof ScreenFav) {
            ((ScreenFav) screen).bannerAd = banner;
            container = ((ScreenFav) screen).adContainer;
        } else {
            ((ScreenHowtoUse) screen).bannerAd = banner;
            container = ((ScreenHowtoUse) screen).adContainer;
        }
        banner.setAdUnitId(screen.getResources().getString(R.string.banner_admob));
        banner.setAdSize(adSize(container));
        AdRequest adRequest = new AdRequest.Builder().build();
        container.addView(banner);
        banner.loadAd(adRequest);
    }

    /**
     * The container's width in dp (the screen's width before layout), at most 480 dp high in
     * portrait and 270 dp in landscape, as ScreenSetting does.
     */
    private AdSize adSize(FrameLayout container) {
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        float widthPixels = container.getWidth();
        if (widthPixels == 0f) {
            widthPixels = metrics.widthPixels;
        }
        int adWidth = (int) (widthPixels / metrics.density);
        boolean portrait = screen.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int maxHeight = portrait ? 480 : 270;
        return AdSize.getInlineAdaptiveBannerAdSize(adWidth, maxHeight);
    }
}
