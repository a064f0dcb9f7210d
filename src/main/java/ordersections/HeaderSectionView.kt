/*
 * On each bind the header loads the item's cover and the store's logo into their two image views
 * through DisplayUtils. findCachedView looks each image view up only once across rebinds.
 */
package ordersections

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import util.DisplayUtils

/** The top of an order: the item's cover picture and the store's logo. */
@SuppressLint("ViewConstructor")
class HeaderSectionView(context: Context) : OrderSectionView(context) {
    init {
        inflate(context, R.layout.order_header_section, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindOrder(order: Order) {
        this.order = order
        // A missing image or URL is passed on as null; what then appears is left to DisplayUtils.
        DisplayUtils.loadImage(context, order.itemCoverImage?.currentUrl, findCachedView(R.id.ivCover) as ImageView)
        DisplayUtils.loadLogo(context, order.storeLogo?.currentUrl, findCachedView(R.id.ivStoreLogo) as ImageView)
    }
}
