package orderview

import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** "I didn't collect it" on an unredeemed order: it is marked as not collected. */
class NotCollectedConfirmListener(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.loadingPopup.showOverAnchor(activity.findCachedView(R.id.rvOrder))
        activity.viewModel.setOrderNotCollected()
    }
}
