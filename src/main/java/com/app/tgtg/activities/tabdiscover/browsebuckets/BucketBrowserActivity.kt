/*
 * Lists one bucket's items page by page. loadPage gets the location, asks for the next page of the
 * bucket named by the fillerType extra, and binds the result into the DiscoverBucketItem adapter.
 * The same adapter opens an item's details on a tap and stores favourites through the API.
 * Reaching the bottom of the list loads the next page while the adapter is not loading.
 */
package com.app.tgtg.activities.tabdiscover.browsebuckets

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import listeners.TaggedCallback
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import feed.DiscoverBucketItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.order.db.LocationSource
import navigation.ItemDetailLauncher
import repository.api
import util.showError

/** All of a bucket's items around the user, page after page, in one list: started with the bucket's "fillerType". */
class BucketBrowserActivity : BaseActivity() {
    private lateinit var tiles: DiscoverBucketItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bucket_browser)
        addDisposable(eventStream.subscribe(TaggedCallback(this, 0)))
        val list = findCachedViewById(R.id.rvView) as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        tiles = DiscoverBucketItem({ tile, bucket ->
            val item = tile.item as Item
            ItemDetailLauncher.launch(this, item.information.itemId!!, null, "DISCOVER", bucket.page(), fillerType = bucket.fillerType)
        }, { event ->
            lifecycleScope.launch {
                try {
                    api().setItemFavorite(event.item.information.itemId!!, SetFavoriteRequest(event.favorite))
                } catch (e: Exception) {
                    // If storing fails, the tile's favourite goes back to its previous state
                    // before the error shows.
                    tiles.updateFavorite(event.item.information.itemId!!, !event.favorite)
                    showError(e)
                }
            }
        })
        list.adapter = tiles
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list cannot scroll further down; the
                // loading flag stops further requests while a page is on its way.
                if (!tiles.loading && !recyclerView.canScrollVertically(1)) loadPage()
            }
        })
        loadPage()
    }

    private fun loadPage() {
        // Set before the coroutine starts, so scroll events that arrive in the meantime do not
        // start a second request.
        tiles.loading = true
        lifecycleScope.launch {
            try {
                val origin = withContext(Dispatchers.IO) { LocationSource.get(this@BucketBrowserActivity).fetchLocation() }
                // Asks for the adapter's current page plus one, within the same 30.0 radius as
                // DiscoverViewModel.RADIUS.
                val request = DiscoverSingleBucketRequest(origin, 30.0, intent.getStringExtra("fillerType")!!, tiles.page() + 1)
                val bucket = api().discoverSingleBucket(request).bucket
                tiles.bind(bucket.items, bucket.displayType, bucket.fillerType)
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)
}
