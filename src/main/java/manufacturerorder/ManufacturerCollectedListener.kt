package manufacturerorder

import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity

/** "I received it" on a manufacturer order: it is marked as collected. */
class ManufacturerCollectedListener(private val activity: ManufacturerOrderActivity) : () -> Unit {
    override fun invoke() {
        activity.loadingPopup.showOverAnchor(activity.binding.root)
        activity.viewModel.redeemOrder()
    }
}
