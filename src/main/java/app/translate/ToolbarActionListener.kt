/*
 * Handles taps on the floating translator's toolbar buttons, with one listener instance per button
 * and the action chosen by the id passed in. Each branch reads or writes static views and fields
 * on ScreenMainFloat, so those must be set before a tap arrives.
 */
package app.translate

import android.app.ProgressDialog
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.TextView
import com.lorsatix.screentranslation.background.ScreenMainFloat
import java.util.Locale

/**
 * Any id other than the four constants triggers translation.
 */
class ToolbarActionListener(
    val mToolbarActivity: ScreenMainFloat,
    val mActionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mActionId) {
            BACK_ACTION -> {
                mToolbarActivity.finish()
                return
            }
            // Sends the current output text as plain text through the system share chooser.
            SHARE_ACTION -> {
                val tv_output: TextView? = ScreenMainFloat.outputText
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(Intent.EXTRA_TEXT, tv_output?.text.toString())
                sendIntent.type = "text/plain"
                mToolbarActivity.startActivity(Intent.createChooser(sendIntent, null))
                return
            }
            SPEAK_ACTION -> {
                val out: String = ScreenMainFloat.outputText!!.text.toString()
                // Expects the target label in the form "name:code". The part after the first colon
                // becomes the locale, so "English:en" gives Locale("en").
                val ttLang = Locale(ScreenMainFloat.targetLanguageText!!.text.toString().split(":")[1])
                mToolbarActivity.targetTts!!.language = ttLang
                // QUEUE_FLUSH drops anything still being spoken before this text starts.
                mToolbarActivity.targetTts!!.speak(out, TextToSpeech.QUEUE_FLUSH, null)
                return
            }
            OPEN_SEARCH_ACTION -> {
                val picker = LanguagePickerSheet()
                // The sheet is kept in a static field on ScreenMainFloat, and languageSide is set
                // to Source just after show is called.
                ScreenMainFloat.languageSheet = picker
                picker.show(
                    mToolbarActivity.supportFragmentManager,
                    "All Languages"
                )
                ScreenMainFloat.languageSide = "Source"
                Log.d("Status", "onCreate: ${ScreenMainFloat.languageSide}")
                return
            }
            else -> {
                // Shown before the request is built. This listener never dismisses it; it passes
                // the dialog on to SaveLanguageCallback.
                val mProgessDialog =
                    ProgressDialog(mToolbarActivity)
                mProgessDialog.setTitle("Translating...")
                mProgessDialog.show()
                // Uses the same "name:code" split as the speak branch, applied to both labels.
                val source: String = ScreenMainFloat.sourceLanguageText?.getText().toString().split(":")[1]
                val target: String = ScreenMainFloat.targetLanguageText?.getText().toString().split(":")[1]
                TranslationRequest(source, target, ScreenMainFloat.enterText?.getText().toString())
                    .resultCallback = SaveLanguageCallback(
                    mToolbarActivity,
                    mProgessDialog
                )
                return
            }
        }
    }

    companion object {
        /**
         * SPEAK_ACTION is 1 and SHARE_ACTION is 2, so the numeric order differs from the order of
         * declaration.
         */
        const val BACK_ACTION = 0
        const val SHARE_ACTION = 2
        const val SPEAK_ACTION = 1
        const val OPEN_SEARCH_ACTION = 3
    }
}
