/*
 * Drives the screenshot overlay frame by frame, in one of two ways chosen by the constructor used.
 * One way fades in the background and screenshot while shrinking it under a flash. The other
 * shrinks and fades the screenshot while sliding it toward a target point. Each frame writes
 * alpha, scale and translation onto GlobalScreenshot's views.
 */
package app.translate

import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.animation.Interpolator

/**
 * mode fixes the type of extra: 0 pairs with a flash Interpolator and 1 with a PointF, so the
 * casts in flashIn and flashOut hold.
 */
class ScreenshotAnimatorListener private constructor(val mode : Int, val screen: GlobalScreenshot, val interpolator: Interpolator, val extra : Any) : ValueAnimator.AnimatorUpdateListener {


  constructor(screen: GlobalScreenshot, interpolator: Interpolator, finalPos : PointF) : this(1, screen, interpolator, finalPos)
  constructor(
    screen: GlobalScreenshot,
    scaleInterpolator: Interpolator,
    flashAlphaInterpolator: Interpolator
  ) : this(0, screen, scaleInterpolator, flashAlphaInterpolator)


  fun flashIn( animator: ValueAnimator) {
    val flashInterpolator = extra as Interpolator
      screen.apply {
        val fraction = animator.animatedValue as Float
        // Shrinks from baseScale + 1 to baseScale + 0.725; at interpolation 0.5 it is baseScale +
        // 0.8625.
        val scale: Float = baseScale + 1.0f -
          interpolator.getInterpolation(fraction) * (1.0f - SCREENSHOT_SCALE)
        backgroundView.alpha = BACKGROUND_ALPHA * interpolator.getInterpolation(fraction)
        screenshotView.alpha = fraction
        screenshotView.scaleX = scale
        screenshotView.scaleY = scale
        flashView.alpha = flashInterpolator.getInterpolation(fraction)
      }
  }

  fun flashOut(animator: ValueAnimator) {
    val finalPos = extra as PointF
      screen.apply {
        val fraction = animator.animatedValue as Float
        // Starts at baseScale + 0.725, where flashIn ends, and shrinks to baseScale + 0.45 as
        // the interpolation reaches 1.
        val scale: Float = baseScale + SCREENSHOT_SCALE -
          interpolator.getInterpolation(fraction) * 0.27500004f
        backgroundView.alpha = BACKGROUND_ALPHA * (1f-fraction)
        screenshotView.alpha = (1 - interpolator.getInterpolation(fraction))
        screenshotView.scaleX = scale
        screenshotView.scaleY = scale
        // Slides linearly: at fraction 0.5 with finalPos (200, 400) the view sits at (100, 200).
        screenshotView.translationX = finalPos.x * fraction
        screenshotView.translationY = finalPos.y * fraction
      }
  }

  /**
   * The animator must produce Float values, since both steps cast animatedValue to Float.
   */
  override fun onAnimationUpdate(animator: ValueAnimator) {
    when(mode) {
      0 -> flashIn(animator)
      else -> flashOut(animator)
     }
  }

  companion object {
    private const val SCREENSHOT_SCALE = 0.725f
    private const val BACKGROUND_ALPHA = 0.5f
  }

}
