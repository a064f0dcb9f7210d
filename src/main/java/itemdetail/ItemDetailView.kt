package itemdetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import navigation.ItemDetailLauncher
import upsell.ManufacturerListItem

/** Shown when the item is sold out: an offer to favourite it, and the items in stock nearby (a tap opens one); on the store page, the store's other items. */
class ItemDetailView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var openedFrom = "NEARBY"

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.item_detail_view, this, true)
    }

    fun setItem(item: Item) {
        findViewById<TextView>(R.id.tvNearbyTitle)!!.text = context.getString(R.string.item_view_nearby_title, item.store.storeNameAndBranch)
        setFavorite(item.favorite)
    }

    /** The offer to favourite the item shows while it is not a favourite. */
    fun setFavorite(favorite: Boolean) {
        findViewById<View>(R.id.btnNearbyFavorite)!!.visibility = if (favorite) GONE else VISIBLE
    }

    /** The store page's other items, under the store's name. */
    fun setStoreItems(store: StoreInformation, items: List<Item>) {
        visibility = if (items.isEmpty()) GONE else VISIBLE
        findViewById<TextView>(R.id.tvNearbyTitle)!!.text = context.getString(R.string.item_view_store_items_title, store.storeNameAndBranch)
        findViewById<View>(R.id.btnNearbyFavorite)!!.visibility = GONE
        openedFrom = "STORE"
        setData(items)
    }

    fun setData(items: List<Item>) {
        val list = findViewById<LinearLayout>(R.id.nearbyList)!!
        list.removeAllViews()
        items.forEach { item ->
            val row = ManufacturerListItem(item) { ItemDetailLauncher.launch(context as Activity, it.information.itemId!!, it.store.storeId, openedFrom) }
            list.addView(LayoutInflater.from(context).inflate(row.layout, list, false).also { row.bind(it) })
        }
    }

    fun setOnFavoriteClick(listener: View.OnClickListener) {
        findViewById<View>(R.id.btnNearbyFavorite)!!.setOnClickListener(listener)
    }
}
