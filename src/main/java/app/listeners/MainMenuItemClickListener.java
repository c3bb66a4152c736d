/*
 * Handles ScreenMain's popup-menu items by id: store links, a feedback mail chooser, the
 * bookmarks, how-to and settings screens, and clearing the history. Clearing is done directly only
 * when ads are removed; otherwise it is handed to ScreenMain through pendingAction and
 * runActionWithAd. Handled ids return true and unknown ids return false, so the menu event is
 * consumed only for known items.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.screen.ScreenFav;
import com.lorsatix.screentranslation.screen.ScreenHowtoUse;
import com.lorsatix.screentranslation.screen.ScreenMain;
import com.lorsatix.screentranslation.screen.ScreenSetting;

import kotlin.jvm.internal.Intrinsics;

import app.model.HistoryDatabase;

public final class MainMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ScreenMain activity;

    public MainMenuItemClickListener(ScreenMain screenMain) {
        this.activity = screenMain;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ScreenMain screenMain = this.activity;
        Intrinsics.checkNotNullParameter(screenMain, "this$0");
        int itemId = menuItem.getItemId();
        // Each store link tries the market: scheme first; when no app can handle it, the
        // ActivityNotFoundException falls back to the same page on the web.
        if (itemId == R.id.moreapps) {
            try {
                screenMain.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example Apps")));
            } catch (ActivityNotFoundException unused) {
                screenMain.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/search?q=pub:Example Apps")));
            }
        } else if (itemId == R.id.rateus) {
            try {
                screenMain.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.lorsatix.screentranslation")));
            } catch (ActivityNotFoundException unused2) {
                screenMain.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.lorsatix.screentranslation")));
            }
        } else if (itemId == R.id.feedback) {
            Intent intent = new Intent("android.intent.action.SEND");
            // Sent through a chooser so the user picks the mail app, with recipient, subject and
            // an opening line prefilled.
            intent.setType("text/email");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@apps.example"});
            intent.putExtra("android.intent.extra.SUBJECT", "Feedback");
            intent.putExtra("android.intent.extra.TEXT", "Dear ...,");
            screenMain.startActivity(Intent.createChooser(intent, "Send Feedback:"));
        } else if (itemId == R.id.Bookmark) {
            screenMain.startActivity(new Intent(screenMain.getApplicationContext(), ScreenFav.class));
        } else if (itemId == R.id.clear_Recent) {
            if (!screenMain.adsRemoved) {
                // Without ads removed nothing is cleared here: "a5" is stored in pendingAction
                // before runActionWithAd is called, so the call sees it.
                screenMain.pendingAction = "a5";
                screenMain.runActionWithAd();
            } else {
                // With ads removed the in-memory list is emptied first, then the adapter is
                // refreshed and the database cleared; a null adapter or database is just skipped.
                screenMain.historyItems.clear();
                RecyclerView.Adapter adapter = screenMain.historyAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                HistoryDatabase database = screenMain.historyDatabase;
                if (database != null) {
                    database.clearHistory();
                }
            }
        } else if (itemId == R.id.use) {
            screenMain.startActivity(new Intent(screenMain, ScreenHowtoUse.class));
        } else if (itemId == R.id.setting) {
            screenMain.startActivity(new Intent(screenMain, ScreenSetting.class));
        } else {
            // Unknown ids fall through to false, leaving the event unconsumed.
            return false;
        }
        return true;
    }
}
