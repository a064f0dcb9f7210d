package utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [onEnd] when the animation ends, once (the listener stays on a view's animator, whose next animation ends too). Java callers pass (null, 15): every callback left unset. */
class SimpleAnimatorListener() : AnimatorListenerAdapter() {
    constructor(unused: Any?, defaults: Int) : this()

    @JvmField var onEnd: (() -> Unit)? = null

    override fun onAnimationEnd(animation: Animator) {
        val action = onEnd ?: return
        onEnd = null
        action()
    }
}
