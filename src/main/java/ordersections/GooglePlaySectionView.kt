/*
 * The review section does not depend on the order, so its button listener is set once in init and
 * bindOrder only stores the order. A tap adds a headless AppReviewFragment, which asks Google Play
 * for the review flow and shows it.
 */
package ordersections

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

/** While waiting for a pickup still far off: an invitation to review the app on Google Play. */
@SuppressLint("ViewConstructor")
class GooglePlaySectionView(context: Context) : OrderSectionView(context) {
    init {
        inflate(context, R.layout.order_google_play_section, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The cast needs a FragmentActivity context, and each tap adds another fragment.
        findCachedView(R.id.btnReview).setOnClickListener {
            (context as FragmentActivity).supportFragmentManager.beginTransaction().add(AppReviewFragment(), null).commit()
        }
    }

    override fun bindOrder(order: Order) {
        this.order = order
    }
}
