package utils

import android.view.animation.Animation

/** Runs [onStart] and [onEnd] around a view animation. Java callers pass the default mask last. */
class SimpleAnimationListener(private val onStart: () -> Unit, private val onEnd: () -> Unit) : Animation.AnimationListener {
    constructor(onStart: () -> Unit, onEnd: () -> Unit, defaults: Int) : this(onStart, onEnd)

    override fun onAnimationStart(animation: Animation) = onStart()

    override fun onAnimationEnd(animation: Animation) = onEnd()

    override fun onAnimationRepeat(animation: Animation) {}
}
