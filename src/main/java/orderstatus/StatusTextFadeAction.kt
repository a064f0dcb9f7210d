package orderstatus

import android.animation.Animator
import androidx.core.widget.TextViewCompat
import callback.ActionConsumer
import com.app.tgtg.R
import kotlinx.android.synthetic.main.order_status_module_view.view.tvStatus

/** Ends the status text's fade-out for a cancelled order: the text comes back in red. */
class StatusTextFadeAction(private val view: OrderStatusView, private val text: String) : ActionConsumer<Animator> {
    override fun accept(value: Animator) {
        TextViewCompat.setTextAppearance(view.tvStatus, R.style.body_bold_red)
        view.tvStatus.text = text
        view.tvStatus.animate().alpha(1f)
    }
}
