package androidx.fragment.app

import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** App code (a merged lambda, not AndroidX's): once the order screen's tooltip has come in, a tap dismisses it. */
class p_2(private val activity: OrderActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        activity.findCachedView(R.id.tooltip).setOnClickListener { it.animate().alpha(0f).withEndAction { it.visibility = android.view.View.GONE } }
    }
}
