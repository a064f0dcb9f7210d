package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import callback.ActionConsumer

/** Hands the ended animator to [endAction]. */
class OnAnimationEndAdapter : AnimatorListenerAdapter() {
	@JvmField var endAction: ActionConsumer<Animator>? = null

	var action: ActionConsumer<Animator>?
		get() = endAction
		set(value) {
			endAction = value
		}

	override fun onAnimationEnd(animation: Animator) {
		endAction?.accept(animation)
	}
}
