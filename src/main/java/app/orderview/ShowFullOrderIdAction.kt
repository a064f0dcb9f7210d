package app.orderview

import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** A tap on the shortened order id above the slider shows the whole id. */
class ShowFullOrderIdAction(private val orderId: String, private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        (activity.findCachedView(R.id.bigOrderIdRedeem) as TextView).text = orderId
    }
}
