package app.orderview

import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** The confirmed "cancel order" of the order screen: the order is cancelled on the server. */
class CancelOrderAction(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.loadingPopup.showOverAnchor(activity.findCachedView(R.id.rvOrder))
        activity.viewModel.cancelOrder()
    }
}
