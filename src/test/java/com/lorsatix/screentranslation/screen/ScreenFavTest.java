/*
 * Seeds the shared history database with rows. It checks that the bookmarks screen lists only rows
 * marked 1, in id order, and opens one on the main screen. It also checks how back works with the
 * interstitial ad, including an ad that fails to show, and with the ads-removed setting.
 */
package com.lorsatix.screentranslation.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.TestState;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

import app.model.HistoryDatabase;
import app.prefs.PrefsUtil;
import app.ui.FavoriteAdapter;

@RunWith(RobolectricTestRunner.class)
public class ScreenFavTest {
    @After
    public void tearDown() {
        // Closes and drops the database singleton, so rows added in one test do not reach the
        // next.
        TestState.reset();
    }

    /**
     * Writes through the same singleton the screen will open, with an explicit id so that ordering
     * can be checked apart from insertion order.
     */
    private void addRow(int id, String source, String target, String bookmarked) {
        HistoryDatabase helper = HistoryDatabase.getInstance(RuntimeEnvironment.getApplication());
        helper.open();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("SourceLang", source);
        values.put("TargetLang", target);
        values.put("bookmarked", bookmarked);
        helper.db.insert("SourceTarget", null, values);
    }

    @Test
    public void listsBookmarksInIdOrderAndOpensOneOnTheMainScreen() {
        addRow(5, "world", "monde", "1");
        addRow(2, "good", "bon", "0");
        addRow(3, "hello", "bonjour", "1");
        ScreenFav fav = Robolectric.buildActivity(ScreenFav.class).setup().get();
        // Only ids 5 and 3 are bookmarked. They were inserted as 5 then 3 but come back as 3 then
        // 5, so the list is ordered by id, not by insertion.
        assertEquals(2, fav.favorites.size());
        assertEquals(3, fav.favorites.get(0).id);
        assertEquals(5, fav.favorites.get(1).id);

        RecyclerView list = fav.findViewById(R.id.RecyclerviewFav);
        // The holder is created and bound by hand rather than through layout, so row 0 exists
        // without measuring the list.
        FavoriteAdapter.FavoriteViewHolder row = fav.adapter.onCreateViewHolder(list, 0);
        fav.adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        Intent opened = shadowOf(fav).getNextStartedActivity();
        assertEquals(ScreenMain.class.getName(), opened.getComponent().getClassName());
        // The extras carry the texts themselves, under the SourceLang and TargetLang keys.
        assertEquals("hello", opened.getStringExtra("SourceLang"));
        assertEquals("bonjour", opened.getStringExtra("TargetLang"));
        assertTrue(fav.isFinishing());
    }

    @Test
    public void backShowsTheInterstitialThenFinishes() {
        ScreenFav fav = Robolectric.buildActivity(ScreenFav.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((FrameLayout) fav.findViewById(R.id.ad_view_container)).getChildCount());
        fav.findViewById(R.id.back).performClick();
        // Back first shows the interstitial instead of finishing; the screen closes only once the
        // looper runs.
        assertFalse(fav.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fav.isFinishing());

        // An ad that fails to show is dropped and the screen still closes.
        ScreenFav failed = Robolectric.buildActivity(ScreenFav.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Object ad = failed.interstitialAd;
        failed.onBackPressed();
        // The callback is taken by reflection from the ad object held before back was pressed, and
        // its failure method is invoked directly.
        ReflectionHelpers.<FullScreenContentCallback>getField(ad, "callback").onAdFailedToShowFullScreenContent(new AdError());
        assertTrue(failed.isFinishing());
        assertNull(failed.interstitialAd);
    }

    @Test
    public void backFinishesAtOnceWhenAdsAreRemoved() {
        PrefsUtil.init(RuntimeEnvironment.getApplication());
        // A true status flag marks ads as removed, so no banner is added and back finishes at
        // once.
        PrefsUtil.writeBool("status", true);
        ScreenFav fav = Robolectric.buildActivity(ScreenFav.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((FrameLayout) fav.findViewById(R.id.ad_view_container)).getChildCount());
        fav.onBackPressed();
        assertTrue(fav.isFinishing());
    }
}
