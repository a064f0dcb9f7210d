package orderstatus

import android.animation.Animator
import android.graphics.drawable.Drawable
import callback.ActionConsumer
import kotlinx.android.synthetic.main.order_status_module_view.view.imStatus

/** Ends the status icon's fade-out for a cancelled order: the new icon, untinted, fades back in. */
class StatusIconFadeAction(private val view: OrderStatusView, private val icon: Drawable?) : ActionConsumer<Animator> {
    override fun accept(value: Animator) {
        view.imStatus.setImageDrawable(icon)
        view.imStatus.imageTintMode = null
        view.imStatus.animate().alpha(1f)
    }
}
