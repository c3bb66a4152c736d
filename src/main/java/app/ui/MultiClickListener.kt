/*
 * A second multiplexed click listener: each public constructor stores one object with a kind code,
 * and onClick casts it back by that code. Code 0 copies a history row into ScreenMain's static
 * views, code 2 dismisses a dialog, and code 3 marks a FloatingWidget's click source. Code 1 does
 * the heavy work. It crops the preview image and runs the Play services native text recognizer on
 * the bitmap. It then regroups the returned line boxes by block and line id, joins their text, and
 * hands a non-empty result to ScreenMainFloat before finishing the preview.
 */
package app.ui

import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.vision.FrameMetadataParcel
import com.google.android.gms.internal.vision.LineBoxParcel
import com.google.android.gms.internal.vision.NativeHandle
import com.google.android.gms.internal.vision.NativeTextRecognizer
import com.google.android.gms.internal.vision.RecognitionOptions
import com.google.android.gms.internal.vision.TextNativeHandle
import com.google.android.gms.internal.vision.TextRecognizerOptions
import com.google.android.gms.vision.text.TextBlock

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.Toast

import com.lorsatix.screentranslation.background.ScreenMainFloat
import com.lorsatix.screentranslation.background.ScreenPreview
import com.lorsatix.screentranslation.screen.ScreenMain
import com.lorsatix.screentranslation.services.FloatingWidget

/**
 * kind is set only by the constructors: 0 for a history holder, 1 for a preview, 2 for a dialog
 * and 3 for a floating widget, which onClick's else branch handles.
 */
class MultiClickListener private constructor(val kind: Int, val target: Any) : View.OnClickListener {
    constructor(preview: ScreenPreview) : this(1, preview)
    constructor(holder: HistoryAdapter.HistoryViewHolder) : this(0, holder)
    constructor(widget: FloatingWidget) : this(3, widget)
    constructor(dialog: Dialog) : this(2, dialog)

    override fun onClick(view: View) {
        when (kind) {
            // Copies a history entry back into the main screen fields and shows the translation
            // box; a field is left unchanged when ScreenMain's view for it is null.
            0 -> {
                val holder = target as HistoryAdapter.HistoryViewHolder
                ScreenMain.inputText?.setText(holder.sourceText.text.toString())
                ScreenMain.translatedText?.setText(holder.targetText.text.toString())
                ScreenMain.translatedText?.visibility = View.VISIBLE
                ScreenMain.translationLayout?.visibility = View.VISIBLE
            }
            1 -> {
                val preview = target as ScreenPreview
                // The crop view's current selection becomes the image in both views, and the
                // bitmap to recognize is read back from previewImage's drawable; an exception is
                // thrown if that drawable is null or not a BitmapDrawable.
                val resultBitmap = preview.cropImageView?.croppedImage
                preview.cropImageView?.setImageBitmap(resultBitmap)
                preview.previewImage?.setImageBitmap(resultBitmap)
                var bitmap = (preview.previewImage?.drawable as BitmapDrawable).bitmap

                // A new native handle with default recognizer options is built on every click.
                val textRecognizer: NativeHandle<NativeTextRecognizer> = TextNativeHandle(preview.applicationContext, TextRecognizerOptions())

                // no native recognizer available
                if (textRecognizer.getHandle() == null) {
                    Toast.makeText(preview.applicationContext, "Cant Translate", Toast.LENGTH_SHORT).show()
                } else {
                    val width = bitmap.width
                    val height = bitmap.height
                    val options = RecognitionOptions(Rect())
                    val metadata = FrameMetadataParcel()
                    // The frame size is taken from the same bitmap that is later passed to
                    // recognize.
                    metadata.width = width
                    metadata.height = height
                    metadata.rotation = 0
                    metadata.id = 0
                    metadata.timestampMillis = 0L

                    val bitmapWidth = bitmap.width
                    val bitmapHeight = bitmap.height
                    if (metadata.rotation != 0) {
                        val matrix = Matrix()
                        val degrees = when (metadata.rotation) {
                            0 -> 0
                            1 -> 90
                            2 -> 180
                            3 -> 270
                            else -> throw IllegalArgumentException("Unsupported rotation degree.")
                        }
                        matrix.postRotate(degrees.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false)
                    }
                    if (metadata.rotation == 1 || metadata.rotation == 3) {
                        metadata.width = bitmapHeight
                        metadata.height = bitmapWidth
                    }
                    // rotate the crop rectangle to match the frame rotation
                    if (!options.boundingBox.isEmpty()) {
                        var rect = options.boundingBox
                        when (metadata.rotation) {
                            1 -> rect = Rect(height - rect.bottom, rect.left, height - rect.top, rect.right)
                            2 -> rect = Rect(
                                width - rect.right, height - rect.bottom, width - rect.left,
                                height - rect.top
                            )
                            3 -> rect = Rect(rect.top, width - rect.right, rect.bottom, width - rect.left)
                        }
                        options.boundingBox.set(rect)
                    }
                    // Reset after the bitmap and rectangle are adjusted, so metadata.rotation reads
                    // 0 when passed to the recognizer.
                    metadata.rotation = 0

                    // A null handle or a RemoteException from recognize yields no lines, so text
                    // stays empty and the "Cant Detecte" toast is shown.
                    val lines = if (textRecognizer.getHandle() == null) {
                        arrayOf<LineBoxParcel>()
                    } else {
                        try {
                            textRecognizer.getHandle().recognize(ObjectWrapper(bitmap), metadata, options)
                        } catch (e: RemoteException) {
                            Log.e("TextNativeHandle", "Error calling native text recognizer", e)
                            arrayOf<LineBoxParcel>()
                        }
                    }

                    // group recognized lines into blocks by block id, then line id
                    val blocksById = SparseArray<SparseArray<LineBoxParcel>>()
                    for (line in lines) {
                        // SparseArray.get returns null for an unseen block id, so the first line
                        // of each block creates its inner array. append is fastest when keys
                        // arrive in ascending order, but it still places an out-of-order key in
                        // sorted position. A repeated line id within one block keeps only the last
                        // line.
                        var blockLines = blocksById.get(line.blockId)
                        if (blockLines == null) {
                            blockLines = SparseArray()
                            blocksById.append(line.blockId, blockLines)
                        }
                        blockLines.append(line.lineId, line)
                    }
                    val textBlocks = SparseArray<TextBlock>(blocksById.size())
                    // keyAt and valueAt walk keys in ascending order, so blocks end up ordered by
                    // block id, and each TextBlock is built from a line array sorted by line id.
                    for (i in 0 until blocksById.size()) {
                        textBlocks.append(blocksById.keyAt(i), TextBlock(blocksById.valueAt(i)))
                    }

                    val sb = StringBuilder()
                    for (i in 0 until textBlocks.size()) {
                        val tBlock = textBlocks.valueAt(i)
                        val blockLines = tBlock.lines
                        // The lines of a block are joined by newlines, and each block is followed
                        // by one more newline. For example, block 0 with lines "A" and "B" plus
                        // block 1 with "C" give "A\nB\nC\n".
                        val blockText = if (blockLines.isEmpty()) {
                            ""
                        } else {
                            val lineBuilder = StringBuilder(blockLines[0].text)
                            for (j in 1 until tBlock.lines.size) {
                                lineBuilder.append("\n")
                                lineBuilder.append(tBlock.lines[j].text)
                            }
                            lineBuilder.toString()
                        }
                        sb.append(blockText)
                        sb.append("\n")
                    }
                    val text: String = sb.toString()
                    // text is empty only when no lines were recognized, since every block adds at
                    // least its trailing newline.
                    if (text != "") {

                        val intent1 = Intent(preview.applicationContext, ScreenMainFloat::class.java)
                        // The joined text travels under the extra key "Mytext", and finishing the
                        // preview means back navigation does not return to it.
                        intent1.putExtra("Mytext", text)
                        preview.startActivity(intent1)
                        preview.finish()
                    } else {
                        Toast.makeText(preview, "Cant Detecte", Toast.LENGTH_SHORT).show()
                    }
                }

            }
            2 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }
            else -> {
                val widget = target as FloatingWidget
                // The literal "a" is stored as the widget's click source, and the same value is
                // logged.
                widget.clickSource = "a"
                Log.d("TAG_ClickSource", "onClick: ${"a"}");
            }
        }
    }
}
