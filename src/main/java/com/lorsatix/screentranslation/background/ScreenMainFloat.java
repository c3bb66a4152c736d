package com.lorsatix.screentranslation.background;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.app.AppCompatActivity;

import com.lorsatix.screentranslation.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.model.HistoryDatabase;
import app.translate.AutoTranslateTask;
import app.translate.ClearTextListener;
import app.translate.FloatClickListener;
import app.translate.GlobalScreenshot;
import app.translate.LanguagePickerSheet;
import app.translate.SwapTextListener;
import app.translate.TtsInitListener;
import app.translate.ToolbarActionListener;

/**
 * The views held in static fields outlive this instance, and every onCreate overwrites them. Code
 * elsewhere that reads them sees whichever instance was created last.
 */
public final class ScreenMainFloat extends AppCompatActivity implements GlobalScreenshot.Callback {

    public HistoryDatabase historyDatabase;
    public RelativeLayout buttonLayout;
    public AppCompatImageView crossIcon;
    public AppCompatImageView speakSourceIcon;
    public AppCompatImageView speakTargetIcon;
    public AppCompatImageView copyIcon;
    public AppCompatImageView shareIcon;
    public AppCompatImageView switchLanguageIcon;
    public AppCompatImageView crossLayoutIcon;
    public String savedSourceText;
    public String savedTargetText;
    public TextToSpeech sourceTts;
    public TextToSpeech targetTts;
    public static String languageSide = null;
    public static RelativeLayout translateTextLayout;
    public static LanguagePickerSheet languageSheet;
    public static TextView sourceLanguageText;
    public static TextView targetLanguageText;
    public static AppCompatImageView sourceFlagIcon;
    public static AppCompatImageView targetFlagIcon;
    public static EditText enterText;
    public static TextView outputText;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the speech result for request code 1 with RESULT_OK is handled. The first entry is
        // the recognizer's top match.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            final ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            enterText.setText(result.get(0));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keeps only the size bits of screenLayout. All five defined size buckets get the same 700
        // x 1200 pixel window, so the window does not scale with screen size.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (size) {
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                getWindow().setLayout(700, 1200);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes this window right away, with nothing else done first.
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screenmainfloat);
        sourceFlagIcon = findViewById(R.id.flagicon1);
        targetFlagIcon = findViewById(R.id.flagicon2);
        sourceLanguageText = findViewById(R.id.sourcelanguage);
        targetLanguageText = findViewById(R.id.targetlanguage);
        switchLanguageIcon = findViewById(R.id.switchlanguage);

        speakSourceIcon = findViewById(R.id.speak1);
        final TextView speakSource = findViewById(R.id.speaksourcetext);
        enterText = findViewById(R.id.entertext);
        crossIcon = findViewById(R.id.cross);

        buttonLayout = findViewById(R.id.button);;
        final RelativeLayout keyMic = findViewById(R.id.keyandmic);
        outputText = findViewById(R.id.textview);

        speakTargetIcon = findViewById(R.id.speak2);
        translateTextLayout = findViewById(R.id.translatetxtlayout);
        copyIcon = findViewById(R.id.copy);
        shareIcon = findViewById(R.id.share);
         crossLayoutIcon = findViewById(R.id.crosslaout);
        // findViewById returns null when the layout has no such id, so every view below is
        // null-checked before use.
        if (crossLayoutIcon != null) {
            crossLayoutIcon.setImageResource(R.drawable.ic_baseline_close_24);
        }
        if (crossLayoutIcon != null) {
            crossLayoutIcon.setOnClickListener(new ToolbarActionListener(this, 0));
        }

        if (speakTargetIcon != null) {
            speakTargetIcon.setImageResource(R.drawable.ic_speaker);
        }

        if (copyIcon != null) {
            copyIcon.setImageResource(R.drawable.ic_baseline_file_copy_24);
        }

        if (shareIcon != null) {
            shareIcon.setImageResource(R.drawable.ic_baseline_share_24);
        }
        if (copyIcon != null) {
            copyIcon.setOnClickListener(new FloatClickListener(this, 1));
        }
        if (shareIcon != null) {
            shareIcon.setOnClickListener(new ToolbarActionListener(this, 2));
        }

        historyDatabase = HistoryDatabase.getInstance(getApplicationContext());
        if (historyDatabase != null) {
            historyDatabase.open();
        }
        Intent intent = getIntent();
        // The caller must put a "Mytext" extra in the intent, because text.length() is called on
        // it below.
        final String text = intent.getStringExtra("Mytext");
        Intrinsics.checkNotNull(text);
        // Only a non-empty text queues the delayed task.
        final boolean hasText = !(text.length() == 0);
        if (hasText) {
            // Posts to the current thread's looper and runs about 100 ms after onCreate has
            // returned.
            new Handler().postDelayed(new AutoTranslateTask(this), 100L);
        }
        if (crossIcon != null) {
            crossIcon.setOnClickListener(ClearTextListener.INSTANCE);
        }
        // This runs before the TextWatcher is attached below, so filling in the initial text does
        // not hide the translation panel or change icon visibility.
        if (enterText != null) {
            enterText.setText(text);
        }
        int result = 0;
        if (outputText != null && outputText.length() == 0) {
            result = 1;
        }

        // The translation panel starts visible only if outputText already holds text from the
        // layout. An empty output hides it.
        if (result != 0) {
            if (translateTextLayout != null) {
                translateTextLayout.setVisibility(View.GONE);
            }
        } else {
            Integer length = outputText == null ? null : outputText.length();
            Intrinsics.checkNotNull(length);
            final int translateTextLayoutlength = length.intValue();
            if (translateTextLayoutlength > 0) {
                if (translateTextLayout != null) {
                    translateTextLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        final Intent intent2 = getIntent();
        intent2.getStringExtra("Lan");
        intent2.getStringExtra("SourceGetter");
        // Labels use a NAME:code form, for example "ENGLISH:en". The flags set below must match
        // this English to Urdu pair.
        if (sourceLanguageText != null) {
            sourceLanguageText.setText("ENGLISH:en");
        }

        if (targetLanguageText != null) {
            targetLanguageText.setText("URDU:ur");
        }

        if (sourceFlagIcon != null) {
            sourceFlagIcon.setImageResource(R.drawable.flag_english);

        }

        if (targetFlagIcon != null) {
            targetFlagIcon.setImageResource(R.drawable.flag_pakistan);
        }
        if (sourceLanguageText != null) {
            sourceLanguageText.setOnClickListener(new ToolbarActionListener(this, 3));
        }
        if (targetLanguageText != null) {
            targetLanguageText.setOnClickListener(new FloatClickListener(this, 2));
        }
        if (buttonLayout != null) {
            buttonLayout.setOnClickListener(new ToolbarActionListener(this, 4));
        }
        // There are two engines so the source and target sides can each be given their own
        // language. Both start up asynchronously and report back through their listeners, so
        // speaking before that callback may not work.
        sourceTts = new TextToSpeech(this, new TtsInitListener(this));
        targetTts = new TextToSpeech(this, new app.listeners.TtsInitListener(this));

        if (speakSourceIcon != null) {
            speakSourceIcon.setOnClickListener(new FloatClickListener(this, 0));
        }
        if (speakTargetIcon != null) {
            speakTargetIcon.setOnClickListener(new ToolbarActionListener(this, 1));
        }
        // Speech input: the recognizer's result comes back to onActivityResult with request code 1.
        if (speakSource != null) {
            speakSource.setOnClickListener(v -> {
                Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sourceLanguageText.getText().toString().split(":")[1]);
                startActivityForResult(speech, 1);
            });
        }
        if (switchLanguageIcon != null) {
            switchLanguageIcon.setOnClickListener(SwapTextListener.INSTANCE);
        }
        if (enterText != null) {
            enterText.addTextChangedListener(new TextWatcher() {
                // Any edit hides the translation panel, so an old translation is never shown next
                // to changed input.
                @Override
                public void afterTextChanged(final Editable editable) {
                    Intrinsics.checkNotNullParameter(editable, "editable");
                    if (translateTextLayout != null) {
                        translateTextLayout.setVisibility(View.GONE);
                    }

                }

                @Override
                public void beforeTextChanged(
                        final CharSequence charSequence, final int start, final int count, final int after
                ) {
                    Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                }

                // A non-empty input shows the button, the clear icon and the speak icon. An empty
                // input hides only the button, and the clear and speak icons keep their last
                // visibility. The length is read from enterText, not from charSequence.
                @Override
                public void onTextChanged(final CharSequence charSequence, int start, int before, int count) {
                    Intrinsics.checkNotNullParameter(charSequence, "charSequence");
                    int result = 0;
                    Integer length = enterText == null ? null : enterText.length();
                    Intrinsics.checkNotNull(length);
                    int editTextlength = length.intValue();

                    if (editTextlength > 0) {
                        if (buttonLayout != null) {
                            buttonLayout.setVisibility(View.VISIBLE);
                        }
                        if (crossIcon != null) {
                            crossIcon.setVisibility(View.VISIBLE);
                        }
                        if (speakSourceIcon != null) {
                            speakSourceIcon.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (enterText != null && enterText.length() == 0) {
                            result = 1;
                        }

                        if (result != 0) {
                            if (buttonLayout != null) {
                                buttonLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });

        }
    }

    /** Both speech engines are shut down with the window. */
    @Override
    public void onDestroy() {
        if (sourceTts != null) {
            sourceTts.shutdown();
        }
        if (targetTts != null) {
            targetTts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Screenshot completion is ignored here, whether it succeeded or failed.
     */
    @Override
    public void onFinished(boolean success) {

    }

}
