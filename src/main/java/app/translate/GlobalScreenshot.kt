/*
 * Builds the overlay used to animate a captured screen: init inflates a full-screen layout holding
 * background, screenshot and flash image views, and prepares translucent system-overlay window
 * parameters. It also reads the real display size and preloads a shutter sound.
 * ScreenshotAnimatorListener reads the three views and baseScale from this object to drive its
 * scale, fade and flash steps.
 */
package app.translate

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.media.MediaActionSound
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.lorsatix.screentranslation.R

class GlobalScreenshot(var appContext: Context) {
  lateinit var  windowManager : WindowManager
  lateinit var layoutParams :  WindowManager.LayoutParams
  var display: Display? = null
  lateinit var  metrics: DisplayMetrics
  @JvmField var screenshot : Bitmap? = null
  lateinit var context: Context

  lateinit var rootView : View
  lateinit var backgroundView: AppCompatImageView
  lateinit var screenshotView: AppCompatImageView
  lateinit var flashView : AppCompatImageView
  var animatorSet: AnimatorSet? = null
  @JvmField var updateListener: Callback? = null

  var bgPadding = 0f
  @JvmField var baseScale = 0f
  var shutterSound : MediaActionSound? = null

  /**
   * Returns true so each touch on the overlay counts as handled and does not reach what lies
   * beneath, while still running the view's click path.
   */
  inner class ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
      v?.performClick()
      return true
    }
  }

  interface Callback {
    fun onFinished(success: Boolean)
  }

  init {
    val resources = appContext.resources

    this.context = appContext

    val systemService : Any = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
    val inflater = systemService as LayoutInflater
    // Inflated with no parent, so the root is sized by the window layout parameters built below
    // rather than by a container.
    rootView = inflater.inflate(R.layout.global_screenshot, null)
    rootView.also {
      backgroundView =  it.findViewById<View>(R.id.global_screenshot_background) as AppCompatImageView
      screenshotView = it.findViewById<View>(R.id.global_screenshot) as AppCompatImageView
      flashView = it.findViewById<View>(R.id.global_screenshot_flash) as AppCompatImageView
      it.isFocusable = true
      it.setOnTouchListener(ConsumeTouchListener())
    }

    // Full-screen window at zero offset; TRANSLUCENT lets transparent areas show the screen
    // underneath, and the flags let it cover the status bar area and appear over the lock screen.
    layoutParams = WindowManager.LayoutParams(
      WindowManager.LayoutParams.MATCH_PARENT,
      WindowManager.LayoutParams.MATCH_PARENT,
      0,
      0,
      WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
      WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN or
        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
      PixelFormat.TRANSLUCENT
    ).apply {
      title = "ScreenshotAnimation"
    }

    windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    display = windowManager.defaultDisplay
    metrics = DisplayMetrics()
    // Real metrics give the full physical display size, including areas used by system bars.
    display?.getRealMetrics(metrics)

    // Base scale offset derived from the background padding
    bgPadding = resources.getDimensionPixelSize(R.dimen.global_screenshot_bg_padding).toFloat()
    // For example, 20 px padding on a 1080 px wide screen gives about 0.0185, so a scale of
    // baseScale + 1 makes the screenshot 20 px wider than the screen.
    baseScale = (bgPadding / metrics!!.widthPixels);
    // Setup the shutter sound
    shutterSound = MediaActionSound()
    // Loading ahead means a later play of the click does not wait on the sound being loaded.
    shutterSound!!.load(MediaActionSound.SHUTTER_CLICK)
  }


}
