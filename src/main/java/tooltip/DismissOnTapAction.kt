package tooltip

import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** Once the order screen's tooltip has come in, a tap dismisses it. */
class DismissOnTapAction(private val activity: OrderActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        activity.findCachedView(R.id.tooltip).setOnClickListener { it.animate().alpha(0f).withEndAction { it.visibility = android.view.View.GONE } }
    }
}
