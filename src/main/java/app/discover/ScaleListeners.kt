package app.discover

import android.animation.ValueAnimator
import android.view.View

/** Scales the view by the animated value while it grows; kind 1 is the heart's pop. */
class ScaleUpListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = scale(view, animation)
}

/** Scales the view by the animated value while it shrinks back. */
class ScaleDownListener(private val view: View, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = scale(view, animation)
}

private fun scale(view: View, animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    view.scaleX = value
    view.scaleY = value
}
