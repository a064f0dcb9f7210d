/*
 * Fills a manufacturer item's row with its cover, store, title, price and status text, and sends
 * taps to the callback given.
 */
package upsell

import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import paging.PagingList
import pricing.PriceFormatter
import util.DisplayUtils

/** A manufacturer item's row: cover, store, name, price and stock; a tap opens it. */
class ManufacturerListItem(val item: Item, private val onClick: (Item) -> Unit) : PagingList.Row {
    override val layout get() = R.layout.manufacturer_list_item

    override fun bind(view: View) {
        val context = view.context
        DisplayUtils.loadImage(context, item.information.coverPicture.currentUrl, view.findViewById(R.id.ivCover)!!)
        view.findViewById<TextView>(R.id.tvStoreName)!!.text = item.store.storeNameAndBranch
        view.findViewById<TextView>(R.id.tvItemName)!!.text = DisplayUtils.getTitle(context, item)
        // An item with no display price shows an empty price.
        view.findViewById<TextView>(R.id.tvPrice)!!.text = PriceFormatter.format(item.information.displayPrice)
        view.findViewById<TextView>(R.id.tvStatus)!!.text = DisplayUtils.buildStatusText(context, item, true)
        // Set again on every bind, so a reused view calls back with the item bound to it last.
        view.setOnClickListener { onClick(item) }
    }
}
