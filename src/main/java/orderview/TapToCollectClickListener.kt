package orderview

import android.view.View
import anim.OnAnimationEndAdapter
import app.order.animation.OrderViewAnimationAction
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** "Tap to collect": the button fades out, then the order id and the swipe-to-collect slider come in. */
class TapToCollectClickListener(private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.findCachedView(R.id.tapToCollectView).animate().alpha(0f).setDuration(250L)
            .setListener(OnAnimationEndAdapter().apply { action = OrderViewAnimationAction(activity, activity.orderId, 1) })
    }
}
