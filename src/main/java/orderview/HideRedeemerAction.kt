package orderview

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** After the slider has faded out on collection, the collect sheet goes. */
class HideRedeemerAction(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.findCachedView(R.id.orderRedeemer).visibility = View.GONE
        activity.findCachedView(R.id.orderBottomSheet).visibility = View.GONE
        activity.padListForSheet(false)
    }
}
