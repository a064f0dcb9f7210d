/*
 * The section for a collected order shows the rate button only while the order is not rated. The
 * button opens RatingBottomSheet on the hosting OrderActivity.
 */
package ordersections

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.RatingBottomSheet
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

/** For a collected order: thanks, and the way to rate it while it is not rated yet. */
@SuppressLint("ViewConstructor")
class RedeemedSectionView(context: Context) : OrderSectionView(context) {
    init {
        inflate(context, R.layout.order_redeemed_section, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindOrder(order: Order) {
        this.order = order
        val button = findCachedView(R.id.btnRate)
        // Rebinding with an order whose isRated is true hides the button.
        button.isVisible = !order.isRated
        // The cast needs the section to be created with an OrderActivity context.
        button.setOnClickListener { RatingBottomSheet(context as OrderActivity, order).show() }
    }
}
