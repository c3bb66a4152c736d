package app.translate

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.animation.Interpolator

/**
 * mode 0 comes only from the interpolator constructor and 1 from the PointF one, so the cast of
 * extra in each animator matches its mode.
 */
class ScreenshotAnimatorListener private constructor(val mode : Int, val screen: GlobalScreenshot, val interpolator: Interpolator, val extra : Any) : ValueAnimator.AnimatorUpdateListener {


  constructor(screen: GlobalScreenshot, interpolator: Interpolator, finalPos : PointF) : this(1, screen, interpolator, finalPos)
  constructor(
    screen: GlobalScreenshot,
    scaleInterpolator: Interpolator,
    flashAlphaInterpolator: Interpolator
  ) : this(0, screen, scaleInterpolator, flashAlphaInterpolator)


  fun animator1( animator: ValueAnimator) {
    val s = screen
    val i = interpolator
    val f = extra as Interpolator
      s.apply {
        val t = animator.animatedValue as Float
        // At interpolation 0 the scale is baseScale + 1; at 1 it is baseScale + 0.725.
        val scale: Float = baseScale + 1.0f -
          i.getInterpolation(t) * (1.0f - SCREENSHOT_SCALE)
        backgroundView.alpha = BACKGROUND_ALPHA * i.getInterpolation(t)
        screenshotView.alpha = t
        screenshotView.scaleX = scale
        screenshotView.scaleY = scale
        flashView.alpha = f.getInterpolation(t)
      }
  }

  fun animator2(animator: ValueAnimator) {
    val s = screen;
    val i = interpolator
    val finalPos = extra as PointF
      s.apply {
        val t = animator.animatedValue as Float
        // Starts at baseScale + 0.725, where animator1 ends, and shrinks to baseScale + 0.45 as
        // the interpolation reaches 1.
        val scale: Float = baseScale + SCREENSHOT_SCALE -
          i.getInterpolation(t) * 0.27500004f
        backgroundView.alpha = BACKGROUND_ALPHA * (1f-t)
        screenshotView.alpha = (1 - i.getInterpolation(t))
        screenshotView.scaleX = scale
        screenshotView.scaleY = scale
        screenshotView.translationX = finalPos.x * t
        screenshotView.translationY = finalPos.y * t
      }
  }

  override fun onAnimationUpdate(animator: ValueAnimator) {
    when(mode) {
      0 -> animator1(animator)
      else -> animator2(animator)
     }
  }

  companion object {
    private const val SCREENSHOT_SCALE = 0.725f
    private const val BACKGROUND_ALPHA = 0.5f
  }

}
