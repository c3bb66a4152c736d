/*
 * Text-to-speech init handler for the floating screen: on success it sets the owner's source
 * engine to the locale coded in the source label, and enables the speak icon unless that language
 * lacks data or is unsupported.
 */
package app.translate;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsatix.screentranslation.background.ScreenMainFloat;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final ScreenMainFloat owner;

    public TtsInitListener(ScreenMainFloat owner) {
        this.owner = owner;
    }

    @Override
    public final void onInit(int status) {
        ScreenMainFloat owner = this.owner;
        // Any status but SUCCESS only logs.
        if (status == TextToSpeech.SUCCESS) {
            TextToSpeech tts = owner.sourceTts;
            Integer result = null;
            if (tts != null) {
                TextView languageText = ScreenMainFloat.sourceLanguageText;
                CharSequence language = languageText != null ? languageText.getText() : null;
                // The label reads "NAME:code"; the code after the colon is the Locale string.
                result = tts.setLanguage(new Locale(String.valueOf(language).split(":")[1]));
            }

            // A null result, meaning no engine, still enables the icon.
            if ((result == null || result != TextToSpeech.LANG_MISSING_DATA) && (result == null || result != TextToSpeech.LANG_NOT_SUPPORTED)) {
                // Only LANG_MISSING_DATA and LANG_NOT_SUPPORTED count as failure; any other
                // setLanguage result reaches this branch.
                ImageView speakIcon = owner.speakSourceIcon;
                if (speakIcon != null) {
                    speakIcon.setEnabled(true);
                }

            } else {
                Log.d("TTTT", "onInit: Not Supported");
            }
        } else {
            Log.e("TTS", "Initialization failed");
        }
    }
}
