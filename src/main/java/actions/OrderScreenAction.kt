package actions

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

/** Posted by the order screens: 7 the cancelled order's collect sheet, slid out, goes; 8 the purchase's saved order gets its button. */
class OrderScreenAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val activity = target as OrderActivity
                activity.findCachedView(R.id.orderBottomSheet).apply {
                    clearAnimation()
                    visibility = View.GONE
                }
                activity.padListForSheet(false)
            }
            8 -> (target as PurchaseSuccessActivity).showOpenOrder()
        }
    }
}
