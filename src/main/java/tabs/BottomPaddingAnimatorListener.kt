package tabs

import android.animation.ValueAnimator

/** Moves a tab's root clear of the system bars: [topInset] on top, the animated value at the bottom. */
class BottomPaddingAnimatorListener(private val fragment: TabFragment, private val topInset: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val root = fragment.view ?: return
        root.setPadding(root.paddingLeft, topInset, root.paddingRight, animator.animatedValue as Int)
    }
}
