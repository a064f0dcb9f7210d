/*
 * Each frame, the animator's value, which must be a Float or the cast throws, sets both scales, so
 * proportions hold.
 */
package effects

import android.animation.ValueAnimator
import android.view.View

/** Scales [view] evenly by the animated value. */
class ScaleUpdateListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val scale = animator.animatedValue as Float
        view.scaleX = scale
        view.scaleY = scale
    }
}
