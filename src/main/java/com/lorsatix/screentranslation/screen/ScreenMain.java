/*
 * Many views go into static fields so that listeners elsewhere can reach them, such as the
 * language sheet, the swap and clear buttons and the translation callback. Each language label
 * holds "NAME:code"; translate and the speak button split off the code after the colon. History is
 * read from SQLite newest first into a list that the adapter shares. Menu actions wait in
 * pendingAction until an interstitial is dismissed, or run at once when no ad is loaded.
 */
package com.lorsatix.screentranslation.screen;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.services.FloatingWidget;

import java.util.ArrayList;
import java.util.Locale;

import app.language.LanguageSheet;
import app.listeners.ClearTextClickListener;
import app.listeners.MainAdInitListener;
import app.listeners.MainMenuItemClickListener;
import app.listeners.ScreenCaptureToggleListener;
import app.listeners.SwapLanguageClickListener;
import app.listeners.TranslationResultCallback;
import app.listeners.TtsInitListener;
import app.model.HistoryDatabase;
import app.prefs.PrefsUtil;
import app.prefs.ServicesStartPrefs;
import app.translate.ScreenClickListener;
import app.translate.TranslationRequest;
import app.ui.ActionClickListener2;
import app.ui.HistoryAdapter;
import app.ui.MultiClickListener;
import app.model.TranslationRecord;

/**
 * The main screen: translates the typed text between the two chosen languages, speaks the
 * translation, lists the recent translations and turns the floating bubble on and off.
 */
public final class ScreenMain extends AppCompatActivity {
    /**
     * onActivityResult passes results with this code to
     * ScreenCaptureToggleListener.onCaptureResult.
     */
    public static final int REQUEST_SCREEN_CAPTURE = 100;
    public static EditText inputText;
    public static TextView translatedText;
    public static RelativeLayout translationLayout;
    /**
     * Must hold "NAME:code", because split(":")[1] reads the code and throws if the text has no
     * colon.
     */
    public static TextView sourceLanguageView;
    public static TextView targetLanguageView;
    public static AppCompatImageView sourceFlagView;
    public static AppCompatImageView targetFlagView;
    public static TextView speakTextView;
    /**
     * "Source" or "Target", set by openLanguageSheet.
     */
    public static String languageSide;
    public static LanguageSheet languageSheet;
    public static Switch mainSwitch;
    /**
     * Set to 1 on a granted capture and to 0 when the switch goes off. It is static, so a new
     * ScreenMain restores the switch from it.
     */
    public static int captureGranted;

    public ImageView clearButton;
    public ImageView speakTargetButton;
    public String savedSourceText;
    public String savedTargetText;
    public HistoryDatabase historyDatabase;
    /**
     * The adapter holds this same list, so loadHistory and runPendingAction change it in place
     * instead of replacing it.
     */
    public ArrayList<TranslationRecord> historyItems = new ArrayList<>();
    public HistoryAdapter historyAdapter;
    /**
     * The "status" flag; when true, no ads are initialised or loaded.
     */
    public boolean adsRemoved;
    /**
     * Only "a5" has an effect in runPendingAction; the field is reset to null after every run.
     */
    public String pendingAction;
    /**
     * Despite its name, this speaks the translation; setLanguage is called again before each
     * speak.
     */
    public TextToSpeech sourceTts;
    /**
     * Null when no ad is loaded, when loading failed, or once the ad has been shown.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenmain);
        inputText = findViewById(R.id.inputtext);
        translatedText = findViewById(R.id.translatedtext);
        translationLayout = findViewById(R.id.translationlayout);
        sourceLanguageView = findViewById(R.id.sourcelang);
        targetLanguageView = findViewById(R.id.targetlang);
        sourceFlagView = findViewById(R.id.sourceflag);
        targetFlagView = findViewById(R.id.targetflag);
        speakTextView = findViewById(R.id.speaktext);
        clearButton = findViewById(R.id.clearbtn);
        speakTargetButton = findViewById(R.id.speaktarget);
        mainSwitch = findViewById(R.id.mainswitch);

        // The default pair is English to Urdu, with matching flags and the same "NAME:code" form.
        sourceLanguageView.setText("ENGLISH:en");
        targetLanguageView.setText("URDU:ur");
        sourceFlagView.setImageResource(R.drawable.flag_english);
        targetFlagView.setImageResource(R.drawable.flag_pakistan);
        speakTextView.setText("ENGLISH");
        sourceLanguageView.setOnClickListener(v -> openLanguageSheet("Source"));
        targetLanguageView.setOnClickListener(v -> openLanguageSheet("Target"));
        findViewById(R.id.swaplang).setOnClickListener(SwapLanguageClickListener.instance);
        clearButton.setOnClickListener(ClearTextClickListener.instance);
        findViewById(R.id.translatebtn).setOnClickListener(v -> translate());
        // enabled by TtsInitListener once the engine takes the target language
        speakTargetButton.setEnabled(false);
        speakTargetButton.setOnClickListener(v -> {
            // For example, "URDU:ur" gives new Locale("ur").
            sourceTts.setLanguage(new Locale(targetLanguageView.getText().toString().split(":")[1]));
            sourceTts.speak(translatedText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
        });
        sourceTts = new TextToSpeech(this, new TtsInitListener(this, 0));

        View menuButton = findViewById(R.id.menubtn);
        menuButton.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(this, menuButton);
            menu.inflate(R.menu.mainmenu);
            menu.setOnMenuItemClickListener(new MainMenuItemClickListener(this));
            menu.show();
        });
        findViewById(R.id.premiumbtn).setOnClickListener(v -> showPremiumDialog());

        // The switch is restored before the listener is attached, so a restored "on" state does
        // not ask for capture permission again.
        mainSwitch.setChecked(captureGranted == 1);
        mainSwitch.setOnCheckedChangeListener(new ScreenCaptureToggleListener(this));

        historyDatabase = HistoryDatabase.getInstance(getApplicationContext());
        // Must come before loadHistory, which reads historyDatabase.db.
        historyDatabase.open();
        historyAdapter = new HistoryAdapter(historyItems, this);
        RecyclerView historyList = findViewById(R.id.historyrecycler);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(historyAdapter);
        loadHistory();

        // opened from a bookmark (ScreenFav): its texts go back into the two views
        Intent intent = getIntent();
        if (intent.getStringExtra("SourceLang") != null) {
            inputText.setText(intent.getStringExtra("SourceLang"));
            translatedText.setText(intent.getStringExtra("TargetLang"));
            translationLayout.setVisibility(View.VISIBLE);
        }

        // Must run before readBool; otherwise PrefsUtil.prefs is still null.
        PrefsUtil.init(this);
        adsRemoved = PrefsUtil.readBool("status", false);
        if (!adsRemoved) {
            MobileAds.initialize(this, MainAdInitListener.instance);
            loadInterstitial();
        }

        // ScreenInfo's "start the service with the app" option: the bubble starts with this
        // screen unless it already runs.
        if (ServicesStartPrefs.prefs == null) {
            ServicesStartPrefs.prefs = getSharedPreferences("servicesstart", MODE_PRIVATE);
        }
        if (ServicesStartPrefs.prefs.getBoolean("check", false)) {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            boolean running = false;
            // |= keeps running true once any listed service's class name matches FloatingWidget.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                running |= FloatingWidget.class.getName().equals(service.service.getClassName());
            }
            if (!running) {
                // Starts the bubble only if no instance is running, so it is not started twice.
                startService(new Intent(this, FloatingWidget.class));
            }
        }
    }

    public void openLanguageSheet(String side) {
        // Each tap builds a new sheet; the static field lets other code reach the one now shown.
        languageSheet = new LanguageSheet();
        languageSheet.show(getSupportFragmentManager(), "All Languages");
        languageSide = side;
    }

    public void translate() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Translating...");
        progressDialog.show();
        // For example, "ENGLISH:en" yields "en".
        String source = sourceLanguageView.getText().toString().split(":")[1];
        String target = targetLanguageView.getText().toString().split(":")[1];
        // The request is already running; the callback gets this screen and the progress dialog.
        new TranslationRequest(source, target, inputText.getText().toString()).resultCallback =
                new TranslationResultCallback(this, progressDialog);
    }

    /** Reads SourceTarget, newest first, into historyItems. */
    public void loadHistory() {
        historyItems.clear();
        // Reads columns by index, in the order of HistoryDatabase's CREATE TABLE: id, SourceLang,
        // TargetLang, bookmarked. ORDER BY id DESC puts the newest row first.
        Cursor cursor = historyDatabase.db.rawQuery("SELECT * FROM SourceTarget ORDER BY id DESC", null);
        while (cursor.moveToNext()) {
            historyItems.add(new TranslationRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        // One full redraw after refilling; an empty table leaves an empty list.
        historyAdapter.notifyDataSetChanged();
    }

    public void showPremiumDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.premiumdialog);
        dialog.findViewById(R.id.buy).setOnClickListener(new ActionClickListener2(this, dialog));
        dialog.findViewById(R.id.closedialog).setOnClickListener(new ScreenClickListener(dialog));
        dialog.findViewById(R.id.notnow).setOnClickListener(new MultiClickListener(dialog));
        dialog.show();
    }

    public void loadInterstitial() {
        // Loads asynchronously; interstitialAd is filled only when onAdLoaded fires.
        InterstitialAd.load(this, getResources().getString(R.string.intrestial_admob), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    /** Shows an interstitial, then runs pendingAction when it is dismissed (at once without an ad). */
    public void runActionWithAd() {
        // With no ad, the action runs at once and another load starts for next time.
        if (interstitialAd == null) {
            runPendingAction();
            loadInterstitial();
            return;
        }
        interstitialAd.show(this);
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Cleared once shown, so the same ad is never shown twice.
                interstitialAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // The action waits until the ad is closed; then a new ad is loaded.
                runPendingAction();
                loadInterstitial();
            }
        });
    }

    public void runPendingAction() {
        // "a5": clear the recent translations
        if ("a5".equals(pendingAction)) {
            historyItems.clear();
            historyAdapter.notifyDataSetChanged();
            // Clears the list on screen, redraws it, then deletes every SourceTarget row.
            historyDatabase.clearHistory();
        }
        // Reset on every path, so an action runs at most once.
        pendingAction = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCREEN_CAPTURE) {
            ScreenCaptureToggleListener.onCaptureResult(this, mainSwitch, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the text-to-speech engine, which this screen created.
        sourceTts.shutdown();
        super.onDestroy();
    }
}
