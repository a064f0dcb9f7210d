/*
 * The fragment loads its two-column grid at start, whenever the search query changes and when
 * FilterActivity returns a filter. Each load fetches the device location off the main thread and
 * asks the API for in-stock items within DiscoverViewModel.RADIUS that match the query and the
 * current filter. It then installs a new DiscoverBucketItem adapter. The loading LiveData is set
 * around each request and observed by SharedObserver kind 5. Favourites go through ItemRepository
 * and are written back into that adapter.
 */
package itemlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.LoadingPopup
import app.order.db.LocationSource
import app.observers.SharedObserver
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import favorites.FavoriteEvent
import feed.DiscoverBucketItem
import filter.FilterState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import managers.SearchHistory
import repository.ItemRepository
import navigation.ItemDetailLauncher
import repository.api
import util.showError

/**
 * The Browse tab's list: the items in stock near the user for the query submitted in Discover's search box and the
 * filter chosen in FilterActivity (its button here); a tile opens the item.
 */
class ItemListFragment : Fragment(R.layout.item_list) {
    /** How the items show: mode [LIST] is the list, which the loading popup covers while it loads. */
    class Filter(val mode: Int)

    var itemFilter: Filter? = null
    val loadingPopup by lazy { LoadingPopup(requireContext()) }
    lateinit var listView: View
    private var filter = FilterState()
    private val loading = MutableLiveData<Boolean>()
    /**
     * The activity-result API requires registration before the fragment is created. A result with
     * no FILTER extra, such as a cancel, changes nothing.
     */
    private val filterScreen = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<FilterState>("FILTER")?.let {
            filter = it
            load()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listView = view.findViewById<RecyclerView>(R.id.itemList)!!.apply { layoutManager = GridLayoutManager(context, 2) }
        itemFilter = Filter(LIST)
        view.findViewById<View>(R.id.filterButton)!!.setOnClickListener {
            filterScreen.launch(Intent(requireContext(), FilterActivity::class.java).putExtra("FILTER", filter))
        }
        loading.observe(viewLifecycleOwner, SharedObserver(this, 5))
        SearchHistory.searchQuery.observe(viewLifecycleOwner) { load() }
        // observe already delivers a value that is set, and that triggers load. Only with no value
        // yet is load called here, so it runs once either way.
        if (SearchHistory.searchQuery.value == null) load()
    }

    /**
     * Each call starts its own coroutine in the view's scope, which is cancelled with the view.
     * Overlapping calls all run, and whichever finishes last sets the adapter.
     */
    private fun load() = viewLifecycleOwner.lifecycleScope.launch {
        val query = SearchHistory.searchQuery.value
        requireView().findViewById<TextView>(R.id.searchQuery)!!.text = query
        loading.value = true
        val items = try {
            // The location lookup runs on the IO dispatcher, and execution resumes on the main
            // thread.
            val origin = withContext(Dispatchers.IO) { LocationSource.get(requireContext()).fetchLocation() }
            val request = ListItemRequest.Builder().setLocation(origin).setRadius(DiscoverViewModel.RADIUS).setWithStockOnly(true).build()
            // copy keeps the location, radius and stock-only flag from the builder and adds the
            // query and the filter.
            api().listItems(request.copy(searchPhrase = query, itemFilter = filter)).items
        } catch (e: Exception) {
            requireContext().showError(e)
            emptyList()
        }
        loading.value = false
        (listView as RecyclerView).adapter = DiscoverBucketItem({ tile, _ -> open(tile.item as Item) }, ::favorite).apply { bind(items, "BROWSE", null) }
    }

    /**
     * There is no store id, and the origin is BROWSE.
     */
    private fun open(item: Item) = ItemDetailLauncher.launch(requireActivity(), item.information.itemId!!, null, "BROWSE")

    /** The heart on a tile: the server stores the favourite, and the tile shows what it stored. */
    private fun favorite(event: FavoriteEvent) = lifecycleScope.launch {
        // If storing fails, the tile goes back to the state before the tap, since event.item is
        // the unchanged bound Item.
        val stored = runCatching { ItemRepository.create().addFavorite(event.item) }.getOrDefault(event.item.favorite)
        ((listView as RecyclerView).adapter as DiscoverBucketItem).updateFavorite(event.item.information.itemId!!, stored)
    }

    companion object {
        /**
         * LIST is the only mode this fragment sets.
         */
        const val LIST = 1
    }
}
