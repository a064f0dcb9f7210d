/*
 * Pages the manufacturer items from ItemRepository into a ManufacturerListAdapter. currentPage,
 * canLoadMore and isLoading track the paging; the caller asks for the next page through
 * pageNumber, and setting savedPage makes the next load start again. loadPage updates the adapter
 * on the main thread, then the counters, and always clears loading. A failure posts an error state
 * whose retry emits refreshEvents for the screen to reload.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.manufacturers.list.ManufacturerListAdapter
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import event.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ItemRepository
import state.ManufacturerUiState

/** The parcels tab: the manufacturer items page by page, the loading state and the terms consent. */
class FragmentManufacturerViewModel(private val repository: ItemRepository) : ViewModel() {
    /**
     * A page that returns exactly this many items is taken to mean more may follow.
     */
    val pageSize = 20
    var currentPage = 0
        private set
    @JvmField var itemCount = 0
    var canLoadMore = false
        private set
    var isLoading = false
        private set

    /** Saves the page reached before the list is rebuilt; the next load starts again at page 1. */
    var savedPage = 0
        set(value) {
            field = value
            // Resetting currentPage makes pageNumber return 1, so the next load replaces the list.
            currentPage = 0
        }

    private val itemsData = MutableLiveData<List<Item>>()
    val items: LiveData<List<Item>> = itemsData
    private val loading = MutableLiveData<Boolean>()
    val isLoadingLive: LiveData<Boolean> = loading
    private val state = MutableLiveData<Event<ManufacturerUiState>>()
    val uiState: LiveData<Event<ManufacturerUiState>> = state
    private val reload = MutableLiveData<Event<Unit>>()
    val refreshEvents: LiveData<Event<Unit>> = reload

    fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) = data.observe(owner, observer)

    /**
     * After page 3 has loaded this returns 4; after a reset it returns 1.
     */
    fun pageNumber() = currentPage + 1

    fun setLoading(loading: Boolean) {
        isLoading = loading
        // postValue lets this run from any thread; isLoading changes at once, while observers see
        // the change later on the main thread.
        this.loading.postValue(loading)
    }

    fun setCanLoadMore(canLoadMore: Boolean) {
        this.canLoadMore = canLoadMore
    }

    /** Loads [page] into [adapter] (page 1 replaces what it shows); a failure shows the error state, whose retry reloads. */
    suspend fun loadPage(location: LatLngInfo?, page: Int, adapter: ManufacturerListAdapter) {
        try {
            val loaded = repository.fetchManufacturerItems(ManufacturerItemsRequest(location, page, pageSize))
            // The adapter is a view component, so it is changed on the main thread.
            withContext(Dispatchers.Main) {
                // Example: 20 items loaded turns paging on; 13 means this was the last page.
                adapter.pagingEnabled = loaded.size == pageSize
                adapter.addItems(loaded, page == 1)
                // Null entries in the adapter are left out of the count.
                itemCount = adapter.items.count { it != null }
            }
            // currentPage moves only after a successful load, so a failed page is asked for again
            // under the same number.
            currentPage = page
            setCanLoadMore(loaded.size == pageSize)
            itemsData.postValue(loaded)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The retry lambda sets reload with value, so it must run on the main thread, as a
            // click handler does.
            state.postValue(Event(ManufacturerUiState.Error { reload.value = Event(Unit) }))
        } finally {
            // Runs on success, on failure and on cancellation, so the loading flag never stays
            // set.
            setLoading(false)
        }
    }

    /** The user accepted the parcels' terms. */
    fun acceptTerms() {
        // runCatching drops any failure, so a failed approval is not reported.
        viewModelScope.launch { runCatching { repository.approveManufacturerTerms() } }
    }
}
