/*
 * A single View.OnClickListener handles three unrelated click actions, chosen by which public
 * constructor built it. Each constructor fixes a kind code and stores its two arguments as the
 * untyped target and extra. onClick switches on that code and casts the pair back to the types
 * that constructor took, so the code and the pair must stay in step.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.lorsatix.screentranslation.screen.ScreenMain
import com.lorsatix.screentranslation.services.FloatingWidget

/**
 * kind selects the branch in onClick: 0 copies a history entry, 1 swaps two views, and any other
 * value reopens the main screen from the floating widget.
 */
class ActionClickListener private constructor(val kind: Int, val target: Any, val extra: Any) : View.OnClickListener {
    constructor(holder: HistoryAdapter.HistoryViewHolder, adapter: HistoryAdapter) : this(0, holder, adapter)
    constructor(view: View, speakLayout: CardView) : this(1, view, speakLayout)
    constructor(widget: FloatingWidget, view: View) : this(2, widget, view)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as HistoryAdapter.HistoryViewHolder
                val adapter = extra as HistoryAdapter
                // adapterPosition is read at click time, so it indexes the adapter's current items
                // list rather than the position at bind time.
                val position = holder.adapterPosition
                // Source and target text are joined by a newline, e.g. "hola" and "hello" give
                // "hola\nhello".
                var textToCopy =
                    adapter.items[position].sourceText + "\n" + adapter.items[position].targetText


                if (textToCopy.isNotEmpty()) {
                    val clipboard =
                        adapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip =
                        ClipData.newPlainText("offline translation", textToCopy)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        adapter.context,
                        "Copy to Clipboard Successfully", Toast.LENGTH_LONG
                    ).show()
                }
            }
            1 -> {
                val shownView = target as View
                val speakLayout = extra as CardView
                // The target view is shown and the speak card is hidden in its place.
                shownView.visibility = View.VISIBLE
                speakLayout.visibility = View.GONE
            }
            else -> {
                val widget = target as FloatingWidget
                val hiddenView = extra as View
                val intent = Intent(widget, ScreenMain::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The view passed at construction is hidden while the widget's collapsed and
                // floating views are shown again; either widget view is skipped when null.
                hiddenView.visibility = View.GONE
                widget.collapseView?.visibility = View.VISIBLE
                widget.floatingView?.visibility = View.VISIBLE
                widget.startActivity(intent)
            }
        }
    }
}
