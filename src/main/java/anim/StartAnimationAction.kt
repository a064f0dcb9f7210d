package anim

import android.view.animation.Animation
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** Starts an animation of the order screen's collect sheet, posted to the sheet or to run later. */
class StartAnimationAction(private val activity: OrderActivity, private val animation: Animation, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() = activity.findCachedView(R.id.orderBottomSheet).startAnimation(animation)
}
