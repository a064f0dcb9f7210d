/*
 * Shows one Discover bucket as a title above a horizontal list of tiles. setDiscoverRow picks the
 * title from the bucket's fillerType, makes a title tap open the bucket browser, and builds a
 * fresh DiscoverBucketItem adapter. That adapter forwards tile and favourite taps to whichever
 * consumers are set at the moment of the tap. The scroll listener from the layout constructor
 * calls scrollListener once the last tile shows and sets the adapter's loading flag, which blocks
 * repeat calls until it is reset.
 */
package app.discover

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ActionConsumer
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BucketBrowserActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.common.util.BiConsumer
import favorites.FavoriteEvent
import feed.DiscoverBucketItem
import feed.FeedItem
import rows.BucketItem

/**
 * A bucket row: its title over a horizontal list of item tiles; scrolling to the end asks for the next page. A card
 * made from a bucket (the preferences card) is one too, without title and tiles.
 */
open class BucketItemView : BaseDiscoverView {
    /**
     * Only the layout constructor sets this and list.
     */
    private lateinit var title: TextView
    private lateinit var list: RecyclerView
    /**
     * Holds the last row passed to setDiscoverRow, and is null before then.
     */
    private var row: BucketItem? = null
    open val bucket: BucketItem? get() = row
    var tiles: DiscoverBucketItem? = null
    var verticalPosition = 0
    var scrollListener: ActionConsumer<DiscoverBucketItem>? = null
    var itemConsumer: BiConsumer<in FeedItem, in DiscoverBucketItem>? = null
    var favoriteClickConsumer: ActionConsumer<FavoriteEvent>? = null
    var nextPageConsumer: ActionConsumer<DiscoverBucketItem>? = null

    /**
     * Leaves title and list uninitialised. setDiscoverRow and setViewPool of this class would then
     * throw UninitializedPropertyAccessException, so subclasses built this way have to avoid them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The layout passed in must contain bucketTitle and bucketList, because the two lookups below
     * throw if either is missing.
     */
    @JvmOverloads constructor(context: Context, layout: Int = R.layout.discover_bucket_view) : super(context, null, 0) {
        inflate(context, layout, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.bucketTitle)!!
        list = findViewById(R.id.bucketList)!!
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Before the first setDiscoverRow there are no tiles, so scrolling does nothing.
                val shown = tiles ?: return
                // The cast relies on the horizontal LinearLayoutManager set just above.
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Only the user's scroll reaches the end: a layout reports no movement (dx 0).
                if (dx > 0 && !shown.loading && last >= shown.itemCount - 1) {
                    // loading is set before the listener runs, so a scroll arriving during or
                    // after the request does not trigger a second one. For example, with itemCount
                    // 10 and last visible position 9, the first rightward scroll calls
                    // scrollListener, and later ones are skipped while loading stays true.
                    shown.loading = true
                    scrollListener?.accept(shown)
                }
            }
        })
    }

    /**
     * Rows that share one pool can reuse tile views across buckets.
     */
    fun setViewPool(pool: RecyclerView.RecycledViewPool) = list.setRecycledViewPool(pool)

    override fun setDiscoverRow(discoverRow: BucketItem) {
        row = discoverRow
        // This local shadows the field. For a row that is not a DiscoverBucket, the title reads
        // discover_loading, a tap does nothing and the adapter stays empty.
        val row = discoverRow as? DiscoverBucket
        title.setText(if (row == null) R.string.discover_loading else titleOf(row))
        title.setOnClickListener {
            // Only fillerType is passed, so the browser identifies the bucket by it alone.
            if (row != null) context.startActivity(Intent(context, BucketBrowserActivity::class.java).putExtra("fillerType", row.fillerType))
        }
        // A new adapter replaces the old one on every bind, which also drops the old loading flag.
        // The lambdas read the consumer fields when a tap happens, not when binding.
        tiles = DiscoverBucketItem({ tile, bucket -> itemConsumer?.accept(tile, bucket) }, { favoriteClickConsumer?.accept(it) }).also {
            if (row != null) it.bind(row.items, row.displayType, row.fillerType)
            list.adapter = it
        }
    }

    /**
     * Any fillerType not listed, such as "Other", falls back to discover_bucket_recommended.
     */
    private fun titleOf(row: DiscoverBucket) = when (row.fillerType) {
        "NearBy" -> R.string.discover_bucket_nearby
        "SellingOut" -> R.string.discover_bucket_selling_out
        "Favorites" -> R.string.discover_bucket_favorites
        "NewItems" -> R.string.discover_bucket_new_items
        else -> R.string.discover_bucket_recommended
    }

    /** Shows the favourite state the server confirmed in every tile of the item. */
    fun updateFavorite(item: Item, favorite: Boolean) = tiles?.updateFavorite(item.information.itemId!!, favorite)

    /** Redraws the tiles, so times and stock shown are read anew. */
    fun refresh() = tiles?.notifyDataSetChanged()
}
