package app.order.animation

import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity

/** The confirmed "cancel order" of a manufacturer order: the order is cancelled on the server. */
class CancelOrderAction(private val activity: ManufacturerOrderActivity) : () -> Unit {
    override fun invoke() {
        activity.loadingPopup.showOverAnchor(activity.binding.root)
        activity.viewModel.cancelOrder()
    }
}
