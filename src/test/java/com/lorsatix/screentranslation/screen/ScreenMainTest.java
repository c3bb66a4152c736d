/*
 * Runs the main screen against the local translation server, which setUp starts before building
 * the screen. It checks translation and its history rows, language picking and swapping, and text
 * to speech. It also covers the overflow menu, clearing history behind an interstitial and the
 * premium dialog. Further tests cover the capture switch with its permission round trip and the
 * floating bubble service, and opening a bookmark. Most views are reached through static fields of
 * ScreenMain. tearDown stops the server and resets the app's statics.
 */
package com.lorsatix.screentranslation.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.TestState;
import com.lorsatix.screentranslation.services.FloatingWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.language.LanguageAdapter;
import app.prefs.PrefsUtil;
import app.prefs.ServicesStartPrefs;
import app.ui.HistoryAdapter;
import translation.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class ScreenMainTest {
    private TranslationServer server;
    private ScreenMain main;

    /**
     * The server is started before the screen is built, so its URL is already in the
     * translation.url property.
     */
    @Before
    public void setUp() throws Exception {
        server = TestState.startTranslationServer();
        main = Robolectric.buildActivity(ScreenMain.class).setup().get();
        // Idles once so that work the screen posted while starting has run before each test body.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
        TestState.reset();
    }

    private SQLiteDatabase db() {
        return main.historyDatabase.db;
    }

    /**
     * Rows carry no id and are not bookmarked; the history test relies on later inserts being
     * shown first.
     */
    private void addRow(String source, String target) {
        ContentValues values = new ContentValues();
        values.put("SourceLang", source);
        values.put("TargetLang", target);
        values.put("bookmarked", "0");
        db().insert("SourceTarget", null, values);
    }

    private HistoryAdapter.HistoryViewHolder firstHistoryRow() {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.historyrecycler);
        // Returns null when row 0 has no bound holder yet; the idle above lets pending layout run
        // first.
        return (HistoryAdapter.HistoryViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    private String nextStarted() {
        // Throws a NullPointerException, failing the test, when nothing was started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void translatesTypedTextAndKeepsItInHistory() throws Exception {
        // The target is set through its label text, in the NAME:code form the picker writes.
        ScreenMain.targetLanguageView.setText("FRENCH:fr");
        ScreenMain.inputText.setText("good morning");
        main.findViewById(R.id.translatebtn).performClick();
        // The progress dialog is up as soon as the click returns, before any reply arrives.
        Dialog progress = ShadowProgressDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // The reply comes from another thread and is posted to the main looper, so idleUntil polls
        // until the text appears.
        TestState.idleUntil(() -> ScreenMain.translatedText.length() > 0);
        // The expected text comes from the server's glossary file.
        assertEquals("bon matin", ScreenMain.translatedText.getText().toString());
        assertEquals(View.VISIBLE, main.clearButton.getVisibility());
        assertEquals(View.VISIBLE, ScreenMain.translationLayout.getVisibility());
        assertFalse(progress.isShowing());
        // One translation adds exactly one history row, which also heads the in-memory list.
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "SourceTarget"));
        assertEquals("good morning", main.historyItems.get(0).sourceText);
        assertEquals("bon matin", main.historyItems.get(0).targetText);
    }

    @Test
    public void unreachableServiceGoesToFailureAndClosesTheDialog() throws Exception {
        // Stopping the server before the click makes the request fail, so the failure path must
        // still dismiss the dialog.
        server.stop();
        ScreenMain.inputText.setText("good morning");
        main.findViewById(R.id.translatebtn).performClick();
        Dialog progress = ShadowProgressDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestState.idleUntil(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertEquals("", ScreenMain.translatedText.getText().toString());
    }

    @Test
    public void historyShowsTheNewestTenRows() {
        for (int i = 1; i <= 12; i++) {
            addRow("text " + i, "texte " + i);
        }
        // With rows 1 to 12, loadHistory loads all 12, the adapter reports 10, and the first row
        // shown is text 12, the newest.
        main.loadHistory();
        assertEquals(12, main.historyItems.size());
        assertEquals(10, main.historyAdapter.getItemCount());
        assertEquals("text 12", firstHistoryRow().sourceText.getText().toString());
    }

    @Test
    public void picksSwapsAndClearsLanguages() {
        ScreenMain.sourceLanguageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the source label records which side the picker will set.
        assertEquals("Source", ScreenMain.languageSide);
        View sheet = ScreenMain.languageSheet.getView();
        ((EditText) sheet.findViewById(R.id.search)).setText("ch");
        RecyclerView list = sheet.findViewById(R.id.langrecycler);
        LanguageAdapter adapter = (LanguageAdapter) list.getAdapter();
        // Searching ch leaves 6 languages in the list.
        assertEquals(6, adapter.getItemCount());

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        // The holder is created and bound by hand, so row 0 exists without laying out the list.
        adapter.bindViewHolder((app.translate.LanguageAdapter.LanguageViewHolder) row, 0);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CHINESE:zh-CN", ScreenMain.sourceLanguageView.getText().toString());
        // The speak label takes only the name part of the NAME:code label.
        assertEquals("CHINESE", ScreenMain.speakTextView.getText().toString());
        assertFalse(ScreenMain.languageSheet.isAdded());

        main.findViewById(R.id.swaplang).performClick();
        // Swapping moves the old target, URDU:ur since this test never set one, to the source
        // side.
        assertEquals("URDU:ur", ScreenMain.sourceLanguageView.getText().toString());
        assertEquals("CHINESE:zh-CN", ScreenMain.targetLanguageView.getText().toString());

        ScreenMain.inputText.setText("hello");
        main.clearButton.performClick();
        assertEquals("", ScreenMain.inputText.getText().toString());
    }

    @Test
    public void speaksTheTranslationInTheTargetLocale() {
        // Registers ur as an available language with the TTS shadow before init runs.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ur"));
        // The speak button stays disabled until the engine reports a successful init, which is
        // fired here by hand.
        assertFalse(main.speakTargetButton.isEnabled());
        shadowOf(main.sourceTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(main.speakTargetButton.isEnabled());

        ScreenMain.targetLanguageView.setText("FRENCH:fr");
        ScreenMain.translatedText.setText("bonjour");
        main.speakTargetButton.performClick();
        // The target text is spoken through sourceTts, switched to the code after the colon in the
        // target label, fr here.
        assertEquals("bonjour", shadowOf(main.sourceTts).getLastSpokenText());
        assertEquals("fr", shadowOf(main.sourceTts).getCurrentLanguage().getLanguage());
    }

    @Test
    public void historyRowsCopyShareBookmarkAndRestore() {
        addRow("hello", "bonjour");
        main.loadHistory();
        HistoryAdapter.HistoryViewHolder row = firstHistoryRow();

        row.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy and share both join the source and target with a newline; the toast is read only
        // after idling the looper.
        assertEquals("hello\nbonjour", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Copy to Clipboard Successfully", ShadowToast.getTextOfLatestToast());

        row.shareButton.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("hello\nbonjour", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The heart toggles the bookmark. The first tap sets 1 in the item and in the database and
        // shows the checked icon; the second tap leaves no bookmarked row.
        row.checkButton.performClick();
        assertEquals("1", main.historyItems.get(0).bookmarked);
        assertEquals(R.drawable.ic_heart_checked, shadowOf(row.checkButton.getDrawable()).getCreatedFromResId());
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "SourceTarget", "bookmarked = '1'"));
        row.checkButton.performClick();
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "SourceTarget", "bookmarked = '1'"));

        // The translation area is hidden until a row is tapped; the tap puts both texts back and
        // shows the area.
        assertEquals(View.GONE, ScreenMain.translationLayout.getVisibility());
        row.itemView.performClick();
        assertEquals("hello", ScreenMain.inputText.getText().toString());
        assertEquals("bonjour", ScreenMain.translatedText.getText().toString());
        assertEquals(View.VISIBLE, ScreenMain.translationLayout.getVisibility());
    }

    /**
     * Opens the popup, then calls its item listener directly with the menu item of that id,
     * without displaying the popup or clicking its views.
     */
    private void menu(int id) {
        main.findViewById(R.id.menubtn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    @Test
    public void menuOpensScreensAndLinks() {
        menu(R.id.Bookmark);
        assertEquals(ScreenFav.class.getName(), nextStarted());
        menu(R.id.use);
        assertEquals(ScreenHowtoUse.class.getName(), nextStarted());
        menu(R.id.setting);
        assertEquals(ScreenSetting.class.getName(), nextStarted());
        menu(R.id.feedback);
        // Feedback goes out through a chooser rather than to a named screen.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        // no app takes the market link: the web link opens instead
        shadowOf(main.getApplication()).checkActivities(true);
        // With activity checking on, an intent that no activity resolves throws
        // ActivityNotFoundException. Only the web link is registered, so the market intent fails
        // and the screen falls back to the web link.
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.lorsatix.screentranslation"));
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        menu(R.id.rateus);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void clearRecentShowsAnAdFirstUnlessAdsAreRemoved() {
        addRow("hello", "bonjour");
        main.loadHistory();
        menu(R.id.clear_Recent);
        // With ads on, clearing waits behind the interstitial: pendingAction holds a5, and the
        // rows are deleted only once the looper runs.
        assertEquals("a5", main.pendingAction);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.historyItems.size());
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "SourceTarget"));

        addRow("hello", "bonjour");
        main.loadHistory();
        // With ads removed, the rows are cleared during the menu call itself, with no idle needed.
        main.adsRemoved = true;
        menu(R.id.clear_Recent);
        assertEquals(0, main.historyItems.size());
        assertEquals(0, DatabaseUtils.queryNumEntries(db(), "SourceTarget"));
    }

    @Test
    public void premiumDialogBuysOrCloses() {
        main.findViewById(R.id.premiumbtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Buy opens the payment screen and dismisses the dialog; closedialog only dismisses it.
        dialog.findViewById(R.id.buy).performClick();
        assertEquals(ScreenPayment.class.getName(), nextStarted());
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.premiumbtn).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.closedialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void captureSwitchAsksPermissionThenStartsAndStopsTheBubble() {
        ScreenMain.mainSwitch.setChecked(true);
        // Turning the switch on first asks for permission through an activity for result.
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent granted = new Intent("granted");
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, granted);
        assertEquals(1, ScreenMain.captureGranted);
        // Intent does not override equals, so this checks that the very object returned with the
        // result is stored for the service.
        assertEquals(granted, FloatingWidget.projectionIntent);
        assertEquals(FloatingWidget.class.getName(), shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());

        ScreenMain.mainSwitch.setChecked(false);
        // Turning the switch off stops the same service.
        assertEquals(FloatingWidget.class.getName(), shadowOf(main.getApplication()).getNextStoppedService().getComponent().getClassName());

        // reopened after off: the switch shows off, and on asks again; a refusal turns it back off
        ScreenMain reopened = Robolectric.buildActivity(ScreenMain.class).setup().get();
        assertFalse(ScreenMain.mainSwitch.isChecked());
        ScreenMain.mainSwitch.setChecked(true);
        // A cancelled result with no data turns the switch back off and sets the grant flag to 0.
        shadowOf(reopened).receiveResult(shadowOf(reopened).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(ScreenMain.mainSwitch.isChecked());
        assertEquals(0, ScreenMain.captureGranted);
    }

    @Test
    public void startsTheBubbleWithTheAppWhenThatOptionIsOn() {
        // The screen built in setUp starts no service while the option is off.
        assertNull(shadowOf(main.getApplication()).getNextStartedService());
        // The prefs field was filled when setUp built the screen, and commit writes synchronously,
        // so the next screen reads true.
        ServicesStartPrefs.prefs.edit().putBoolean("check", true).commit();
        Robolectric.buildActivity(ScreenMain.class).setup();
        assertEquals(FloatingWidget.class.getName(), shadowOf(main.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void showsTheTextsOfABookmark() {
        // The bookmark's texts arrive as SourceLang and TargetLang extras and fill the input and
        // translation views directly.
        Intent intent = new Intent(main, ScreenMain.class).putExtra("SourceLang", "hello").putExtra("TargetLang", "bonjour");
        ActivityController<ScreenMain> controller = Robolectric.buildActivity(ScreenMain.class, intent).setup();
        assertEquals("hello", ScreenMain.inputText.getText().toString());
        assertEquals("bonjour", ScreenMain.translatedText.getText().toString());
        controller.destroy();
    }

    @Test
    public void asksForNoAdWhenAdsAreRemoved() {
        // The status flag is set before the screen is built, so the screen marks ads as removed
        // and keeps no interstitial.
        PrefsUtil.writeBool("status", true);
        ScreenMain premium = Robolectric.buildActivity(ScreenMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(premium.adsRemoved);
        assertNull(premium.interstitialAd);
    }
}
