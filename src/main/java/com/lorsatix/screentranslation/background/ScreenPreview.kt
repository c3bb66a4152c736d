/*
 * Shows a full-screen preview of a bitmap taken from a process-wide holder, loads it into a crop
 * view, and registers itself with a GlobalScreenshot helper as its update listener. On API 26 and
 * below, it also adds the helper's root view to the window manager and runs a two-stage flash
 * animation over it. The flash-in stage runs first, then a pause, then a flash-out stage that
 * moves toward an offset point, and finally the overlay-removal listener runs. When the helper
 * calls onFinished, the preview image is made visible, and once attached the window is sized to a
 * fixed 700 by 800 pixels.
 */
package com.lorsatix.screentranslation.background

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.translate.DelayedInterpolator
import app.translate.GlobalScreenshot
import app.translate.HideViewsListener
import app.translate.ModeInterpolator
import app.translate.RemoveOverlayListener
import app.translate.ScreenClickListener
import app.translate.ScreenshotAnimatorListener
import app.translate.ShowViewsListener
import app.ui.MultiClickListener
import com.theartofdev.edmodo.cropper.CropImageView
import com.lorsatix.screentranslation.R
import com.lorsatix.screentranslation.utils.FaceBookMain

class ScreenPreview : AppCompatActivity(), GlobalScreenshot.Callback {

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.screenpreview)
    // previewImage is lateinit, so it must be assigned here before onFinished can touch it.
    previewImage = findViewById<View>(R.id.preview_image) as ImageView
    val screenshot = GlobalScreenshot(this.applicationContext)
    val bitmap: Bitmap = FaceBookMain.sharedBitmap

    val backbtn = findViewById<View>(R.id.back_btn) as AppCompatImageView?
    if (backbtn != null) {
        backbtn.setOnClickListener(ScreenClickListener(this))
    }
    cropImageView = findViewById(R.id.cropImageView)
    cropButton = findViewById(R.id.crop_btn)
    if (cropImageView != null) {
        cropImageView!!.setImageBitmap(bitmap)
    }


    cropButton?.setOnClickListener(MultiClickListener(this))

    // Registering this activity as updateListener is what lets the helper call back into it
    // through the Callback interface.
    screenshot.screenshot = bitmap
    screenshot.updateListener = this


    // Marking the bitmap opaque lets it be drawn without alpha blending, and prepareToDraw asks
    // the platform to build its drawing caches before the first frame.
    bitmap.setHasAlpha(false)
    screenshot.screenshot?.prepareToDraw()

    // The overlay animation runs only up to API 26; on newer versions the bitmap is only shown in
    // the crop view.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
        val width = screenshot.metrics!!.widthPixels
        val height = screenshot.metrics!!.heightPixels
        screenshot.screenshotView!!.setImageBitmap(screenshot.screenshot)
        screenshot.rootView!!.requestFocus()

        // Stop a previous animation before starting a new one
        if (screenshot.animatorSet != null) {
            screenshot.animatorSet!!.end()
            screenshot.animatorSet?.removeAllListeners()
        }

        screenshot.windowManager!!.addView(screenshot.rootView, screenshot.layoutParams)


        val mScreenshotRandomInterpolator =
            ModeInterpolator(0.60465115f, 0)

        val mToPlusScaleInterpolator = DelayedInterpolator(0.30232558f, 0.60465115f)


        // Flash-in animates from 0 to 1 over 430 ms, and both interpolators are handed to the
        // shared update listener.
        val flashInAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 430
            addListener(ShowViewsListener(screenshot))
            addUpdateListener(
                ScreenshotAnimatorListener(
                    screenshot,
                    mToPlusScaleInterpolator,
                    mScreenshotRandomInterpolator
                )
            )
        }

        // This is half the padded screen size. For example, width 1080 and bgPadding 20 give
        // (1080 - 40) / 2 = 520, and the flash-out offset x is 520 * 0.45 - 520 = -286.
        val offsetX = (width - screenshot.bgPadding * 2f) / 2f
        // For example, height 1920 and bgPadding 20 give an offsetY of 940, so the flash-out y
        // offset is 940 * 0.45 - 940 = -517.
        val offsetY = (height - screenshot.bgPadding * 2f) / 2f

        val flashOutAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            // The 500 ms start delay holds the screenshot still between the stages, so the whole
            // set lasts about 430 + 500 + 430 = 1360 ms.
            startDelay = 500
            duration = 430
            addListener(HideViewsListener(screenshot))
            addUpdateListener(
                ScreenshotAnimatorListener(
                    screenshot,
                    ModeInterpolator(0.86046511627906976744186046511628f, 1),
                    PointF(
                        offsetX * 0.45f - offsetX,
                        offsetY * 0.45f - offsetY
                    )
                )
            )
        }


        screenshot.animatorSet = AnimatorSet()
            .apply {
                // playSequentially starts flash-out only after flash-in ends, and the listener on
                // the set is notified for the sequence as a whole.
                playSequentially(flashInAnim, flashOutAnim)
                addListener(RemoveOverlayListener(screenshot))
            }

        // Starting is queued on rootView rather than done at once, so it runs on the UI thread
        // after the view just added has been handled.
        screenshot.rootView!!.post { screenshot.animatorSet?.start() }
    }
}


    @JvmField
    var cropImageView: CropImageView? = null
    private var cropButton: AppCompatImageView? = null


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val screenLayout = this.resources.configuration.screenLayout
        // Masking keeps only the size bits, and each of the five size values, undefined included,
        // resizes the window to 700 by 800 pixels.
        val screenSize = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        when (screenSize) {
            Configuration.SCREENLAYOUT_SIZE_SMALL,
            Configuration.SCREENLAYOUT_SIZE_NORMAL,
            Configuration.SCREENLAYOUT_SIZE_LARGE,
            Configuration.SCREENLAYOUT_SIZE_XLARGE,
            Configuration.SCREENLAYOUT_SIZE_UNDEFINED -> window.setLayout(700, 800)

        }
    }

    override fun onFinished(success: Boolean) {
        previewImage.visibility= View.VISIBLE
    }

    lateinit var previewImage: ImageView
}
