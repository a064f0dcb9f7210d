package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import callback.ActionConsumer

/** Hands the ended animator to [endAction], once: the listener stays on a view's animator, whose next animation ends too. */
class OnAnimationEndAdapter : AnimatorListenerAdapter() {
    @JvmField var endAction: ActionConsumer<Animator>? = null

    var action: ActionConsumer<Animator>?
        get() = endAction
        set(value) {
            endAction = value
        }

    override fun onAnimationEnd(animation: Animator) {
        val action = endAction ?: return
        endAction = null
        action.accept(animation)
    }
}
