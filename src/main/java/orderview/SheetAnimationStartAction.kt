package orderview

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** The collect sheet shows as it starts to slide in. */
class SheetAnimationStartAction(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.findCachedView(R.id.orderBottomSheet).visibility = View.VISIBLE
    }
}
