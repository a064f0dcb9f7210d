package common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import callback.ActionConsumer

/** Hands the ended animator to [onEnd]. Java callers pass (null, 15): every callback left unset. */
class AnimatorCallbacks(unused: Any?, defaults: Int) : AnimatorListenerAdapter() {
    @JvmField var onEnd: ActionConsumer<Animator>? = null

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.accept(animation)
    }
}
