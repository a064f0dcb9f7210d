package orderview

import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderSwiper

/** The slider was swiped to the end: the order is collected, once its collection time has come. */
class OrderRedeemListener(private val activity: OrderActivity) {
    fun onRedeem() {
        if (activity.canRedeem) {
            activity.loadingPopup.showOverAnchor(activity.findCachedView(R.id.orderRedeemer))
            activity.viewModel.redeemOrder()
        } else {
            (activity.findCachedView(R.id.slideCollect) as OrderSwiper).progress = 0
            Toast.makeText(activity, R.string.order_redeem_not_yet, Toast.LENGTH_LONG).show()
        }
    }
}
