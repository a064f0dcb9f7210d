/*
 * A RecyclerView adapter keeps one bucket's tiles in feedItems and grows only by appending, so
 * earlier tiles keep their positions across pages. onBindViewHolder fills a Tile from the Item at
 * that position and wires its tap and heart. updateFavorite swaps in a copied Item, so the next
 * bind of that row shows the new state. pages counts bind calls, and loading reflects the last
 * page.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.Item
import favorites.FavoriteEvent
import pricing.PriceFormatter
import util.DisplayUtils

/** The tiles of one bucket; each page the server sends is appended. A tile's tap and heart go to [onItem] and [onFavorite]. */
class DiscoverBucketItem(
    private val onItem: (FeedItem, DiscoverBucketItem) -> Unit,
    private val onFavorite: (FavoriteEvent) -> Unit,
) : RecyclerView.Adapter<DiscoverBucketItem.Tile>() {
    val feedItems = ArrayList<FeedItem>()
    var fillerType: String? = null
    var displayType = ""
    /**
     * Counts bind calls, empty pages included, and is read through page().
     */
    private var pages = 0

    /** Set while the next page is asked for; stays set once a page comes back empty. */
    var loading = false

    fun page() = pages

    /**
     * displayType and fillerType are overwritten on every page, so the last call's values win.
     */
    fun bind(items: List<Item>, displayType: String, fillerType: String?) {
        this.displayType = displayType
        this.fillerType = fillerType
        pages++
        loading = items.isEmpty()
        // start is the old size: with 4 tiles and a page of 3, rows 4 to 6 are reported (start 4,
        // count 3), and the existing rows are not rebound.
        val start = feedItems.size
        feedItems.addAll(items.map(::FeedItemItem))
        notifyItemRangeInserted(start, items.size)
    }

    /** A favourite changed: the tiles of that item show the new state. */
    fun updateFavorite(itemId: String, favorite: Boolean) {
        // Every tile is checked, so an item listed twice changes in both places; set does not
        // alter the list's size, so the iteration goes on.
        feedItems.forEachIndexed { i, tile ->
            val item = tile.item as? Item ?: return@forEachIndexed
            if (item.information.itemId == itemId) {
                // The Item is copied with the new favourite value instead of being changed in
                // place.
                feedItems[i] = FeedItemItem(item.copy(favorite = favorite))
                notifyItemChanged(i)
            }
        }
    }

    override fun getItemCount() = feedItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Tile(LayoutInflater.from(parent.context).inflate(R.layout.discover_item_tile, parent, false))

    override fun onBindViewHolder(holder: Tile, position: Int) {
        val feedItem = feedItems[position]
        // The cast throws if a tile holds something other than an Item.
        val item = feedItem.item as Item
        val context = holder.itemView.context
        holder.name.text = DisplayUtils.getTitle(context, item)
        holder.store.text = item.store.storeNameAndBranch
        holder.price.text = PriceFormatter.formatPrice(item.information.displayPrice)
        holder.status.text = DisplayUtils.buildStatusText(context, item, true)
        holder.status.background = DisplayUtils.buildBackground(context, item, 8)
        DisplayUtils.loadImage(context, item.information.coverPicture.currentUrl, holder.image)
        holder.favorite.updateFavoriteState(item.favorite, false)
        // The adapter itself is passed along with the tapped tile.
        holder.itemView.setOnClickListener { onItem(feedItem, this) }
        // The heart redraws at once, flipped from the state bound into this row, and the same
        // flipped value is reported.
        holder.favorite.setOnClickListener {
            holder.favorite.updateFavoriteState(!item.favorite, true)
            onFavorite(FavoriteEvent(item, !item.favorite))
        }
    }

    class Tile(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * With !!, a layout missing any of these ids fails with NullPointerException when the
         * holder is created.
         */
        val image: ImageView = view.findViewById(R.id.itemImage)!!
        val name: TextView = view.findViewById(R.id.itemName)!!
        val store: TextView = view.findViewById(R.id.itemStore)!!
        val price: TextView = view.findViewById(R.id.itemPrice)!!
        val status: TextView = view.findViewById(R.id.itemStatus)!!
        val favorite: FavoriteIconView = view.findViewById(R.id.favoriteIcon)!!
    }
}
