/*
 * Forwards MotionLayout callbacks to the two lambdas given at construction, passing the layout and
 * its state ids through unchanged, while progress changes and triggers are dropped.
 */
package util

import androidx.constraintlayout.motion.widget.MotionLayout

/** A MotionLayout listener that runs [onStart] when a transition starts and [onEnd] when it completes. */
class NavigationTransitionListener(
    private val onStart: (MotionLayout?, Int, Int) -> Unit,
    private val onEnd: (MotionLayout?, Int) -> Unit,
) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = onStart(motionLayout, startId, endId)

    /**
     * Fires many times per transition; dropped.
     */
    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) = Unit

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) = onEnd(motionLayout, currentId)

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
}
