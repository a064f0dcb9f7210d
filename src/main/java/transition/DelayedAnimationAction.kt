package transition

import android.view.animation.Animation
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** Starts the order screen's collect sheet animation, posted with a delay. */
class DelayedAnimationAction(private val activity: OrderActivity, private val animation: Animation, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() = activity.findCachedView(R.id.orderBottomSheet).startAnimation(animation)
}
