/*
 * Text-to-speech init callback whose mode picks the screen and the language label it uses. Modes 0
 * and 1 act on ScreenMain, reading the target or the source label respectively, while the
 * ScreenMainFloat constructor fixes mode 2 for the floating screen and its target label. In each
 * mode, a successful init sets the engine's language to the Locale built from the label's code
 * and, unless that language is missing or unsupported, enables a speak button; other statuses are
 * only logged.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsatix.screentranslation.background.ScreenMainFloat;
import com.lorsatix.screentranslation.screen.ScreenMain;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int mode;
    /**
     * Holds a ScreenMain or a ScreenMainFloat; the mode decides which cast onInit performs.
     */
    public final Object owner;

    /**
     * Expects mode 0 or 1; any other value sends onInit to the default branch, whose cast to
     * ScreenMainFloat then throws ClassCastException.
     */
    public TtsInitListener(ScreenMain screenMain, int mode) {
        this.mode = mode;
        this.owner = screenMain;
    }

    public TtsInitListener(ScreenMainFloat screenMainFloat) {
        this.mode = 2;
        this.owner = screenMainFloat;
    }

    @Override
    public final void onInit(int status) {
        TextView textView;
        int currentMode = this.mode;
        Integer num = null;
        // Stays null so that a missing label view yields the text "null" through String.valueOf.
        Object obj = null;
        switch (currentMode) {
            case 0:
                ScreenMain screenMain = (ScreenMain) this.owner;
                Intrinsics.checkNotNullParameter(screenMain, "this$0");
                // Any status but SUCCESS only logs, and the button stays as it was.
                if (status == TextToSpeech.SUCCESS) {
                    TextToSpeech textToSpeech = screenMain.sourceTts;
                    // Throws if sourceTts is still null here; mode 1 instead tolerates a null
                    // engine.
                    Intrinsics.checkNotNull(textToSpeech);
                    // The label reads "NAME:code"; the code after the colon is the Locale string.
                    int language = textToSpeech.setLanguage(new Locale(String.valueOf((textView = ScreenMain.targetLanguageView) != null ? textView.getText() : obj).split(":")[1]));
                    // Without the language the speak button is left in its previous state.
                    if (language == TextToSpeech.LANG_NOT_SUPPORTED || language == TextToSpeech.LANG_MISSING_DATA) {
                        Log.d("TTTT", "onInit: Not Supported");
                    } else {
                        ImageView imageView = screenMain.speakTargetButton;
                        if (imageView != null) {
                            imageView.setEnabled(true);
                        }
                    }
                } else {
                    Log.e("TTS", "Initialization failed");
                }
                return;
            case 1:
                // Mode 1 builds the Locale from the source label, but sets the same sourceTts and
                // enables the same speakTargetButton as mode 0.
                ScreenMain screenMain2 = (ScreenMain) this.owner;
                Intrinsics.checkNotNullParameter(screenMain2, "this$0");
                if (status == TextToSpeech.SUCCESS) {
                    TextToSpeech textToSpeech2 = screenMain2.sourceTts;
                    if (textToSpeech2 != null) {
                        TextView textView2 = ScreenMain.sourceLanguageView;
                        // A label with no colon, including the "null" text of a missing view,
                        // splits into one element, so [1] throws ArrayIndexOutOfBoundsException.
                        num = Integer.valueOf(textToSpeech2.setLanguage(new Locale(String.valueOf(textView2 != null ? textView2.getText() : null).split(":")[1])));
                    }
                    // When sourceTts is null, num stays null and this test passes, so the button
                    // is enabled without any language set.
                    if ((num == null || num.intValue() != TextToSpeech.LANG_MISSING_DATA) && (num == null || num.intValue() != TextToSpeech.LANG_NOT_SUPPORTED)) {
                        ImageView imageView2 = screenMain2.speakTargetButton;
                        if (imageView2 != null) {
                            imageView2.setEnabled(true);
                        }
                    } else {
                        Log.d("TTTT", "onInit: Not Supported");
                    }
                } else {
                    Log.e("TTS", "Initialization failed");
                }
                return;
            default:
                // Floating-screen mode mirrors mode 0 with that screen's sourceTts,
                // targetLanguageText and speakSourceIcon.
                ScreenMainFloat screenMainFloat = (ScreenMainFloat) this.owner;
                Intrinsics.checkNotNullParameter(screenMainFloat, "this$0");
                if (status == TextToSpeech.SUCCESS) {
                    TextToSpeech textToSpeech3 = screenMainFloat.sourceTts;
                    Intrinsics.checkNotNull(textToSpeech3);
                    int language2 = textToSpeech3.setLanguage(new Locale(String.valueOf((textView = ScreenMainFloat.targetLanguageText) != null ? textView.getText() : obj).split(":")[1]));
                    if (language2 == TextToSpeech.LANG_NOT_SUPPORTED || language2 == TextToSpeech.LANG_MISSING_DATA) {
                        Log.d("TTTT", "onInit: Not Supported");
                    } else {
                        ImageView imageView3 = screenMainFloat.speakSourceIcon;
                        if (imageView3 != null) {
                            imageView3.setEnabled(true);
                        }
                    }
                } else {
                    Log.e("TTS", "Initialization failed");
                }
                return;
        }
    }
}
