package manufacturerorder

import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity

/** "I didn't receive it" on a manufacturer order: it is marked as not collected. */
class ManufacturerNotCollectedListener(private val activity: ManufacturerOrderActivity) : () -> Unit {
    override fun invoke() {
        activity.loadingPopup.showOverAnchor(activity.binding.root)
        activity.viewModel.setOrderNotCollected()
    }
}
