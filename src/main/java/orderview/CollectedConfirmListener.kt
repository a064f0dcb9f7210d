package orderview

import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** "I collected it" on an unredeemed order: it is marked as collected. */
class CollectedConfirmListener(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.loadingPopup.showOverAnchor(activity.findCachedView(R.id.rvOrder))
        activity.viewModel.redeemOrder()
    }
}
