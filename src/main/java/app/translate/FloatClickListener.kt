/*
 * Handles taps in the floating translation window, choosing by action: 0 speaks the entered text,
 * 1 copies the output text to the clipboard, and any other value opens the language picker for the
 * target side.
 */
package app.translate

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.lorsatix.screentranslation.background.ScreenMainFloat
import java.util.Locale

class FloatClickListener(val screen: ScreenMainFloat, val action:Int) :View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0-> {
                val text= ScreenMainFloat.enterText!!.text.toString()
                // Takes the piece after the first ':' in the source label, so "English:en" gives
                // "en"; a label without ':' throws an index error.
                val language= ScreenMainFloat.sourceLanguageText!!.text.toString().split(":")[1]
                val source= Locale(language)
                screen.sourceTts!!.setLanguage(source)
                screen.sourceTts!!.speak(text, TextToSpeech.QUEUE_FLUSH, null)
            }

            1-> {
                val text=ScreenMainFloat.outputText?.text.toString()
                // Nothing is copied when the output is empty, leaving the clipboard as it was.
                if(text.isEmpty()) return
                val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("offline translation", text)
                clipboard.setPrimaryClip(clip)
            }

            else-> {
               ScreenMainFloat.languageSheet= LanguagePickerSheet()
                ScreenMainFloat.languageSheet!!.show(screen.supportFragmentManager,"All Languages")
               ScreenMainFloat.languageSide= "Target"
                Log.d("Status", "onCreate: ${"Target"}")
            }
        }
    }
}
