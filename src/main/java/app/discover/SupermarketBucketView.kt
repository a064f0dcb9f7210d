/*
 * Shows a discover bucket as a horizontal strip of store tiles: setDiscoverRow groups the bucket's
 * items by store id and installs a new adapter that binds each group to a tile with the store's
 * name and a pluralized bag count. A tapped tile passes its store and group to itemConsumer; while
 * that is null, taps do nothing. setViewPool lets several strips share recycled tiles.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.StoreInformation
import com.google.android.gms.common.util.BiConsumer
import items.StoreItem
import rows.BucketItem

/** The supermarkets of the bucket, one tile per store; a tap opens the store. */
class SupermarketBucketView(context: Context) : BaseDiscoverView(context, null, 0) {
    private val list: RecyclerView
    var itemConsumer: BiConsumer<in StoreInformation, in StoreItem>? = null

    init {
        inflate(context, R.layout.discover_supermarket_bucket_view, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        list = findViewById(R.id.bucketList)!!
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setViewPool(pool: RecyclerView.RecycledViewPool) = list.setRecycledViewPool(pool)

    override fun setDiscoverRow(discoverRow: BucketItem) {
        // groupBy keeps the order in which store ids first appear, and each group's first item
        // supplies the store, so items from stores A, B, A give two tiles: A with 2 bags, then B
        // with 1.
        val stores = (discoverRow as DiscoverBucket).items.groupBy { it.store.storeId }.values.map { StoreItem(it[0].store, it) }
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = stores.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.discover_store_tile, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val store = stores[position]
                holder.itemView.findViewById<TextView>(R.id.itemName)!!.text = store.store.storeNameAndBranch
                holder.itemView.findViewById<TextView>(R.id.itemStatus)!!.text =
                    context.resources.getQuantityString(R.plurals.discover_store_bags, store.items.size, store.items.size)
                // The consumer is read at tap time, so one set after binding still receives the
                // taps.
                holder.itemView.setOnClickListener { itemConsumer?.accept(store.store, store) }
            }
        }
    }
}
