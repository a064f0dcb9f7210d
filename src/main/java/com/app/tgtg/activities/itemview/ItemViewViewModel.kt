/*
 * Loads one item for the item screen from saved navigation arguments and publishes it, along with
 * loading, error, favorite and nearby-item state, as LiveData. loadItem reads "item_id" or
 * "store_id" from the SavedStateHandle and fetches either the item or a store whose first item is
 * shown. If the item is available, loading ends there; otherwise fetchNearByBucket asks for up to
 * 10 in-stock items near its pickup location. applyItem stores the item and flags a purchase
 * window that closes within the hour. trackScreenView runs half a second after a load and reads
 * hasNearbyItems, so it reports nearby results only if they have arrived by then.
 */
package com.app.tgtg.activities.itemview

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import app.order.db.ItemFilter
import app.order.db.UserSession
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import repository.ItemRepository
import settings.UserSettings
import analytics.Analytics
import analytics.AnalyticsEvent
import pricing.PriceFormatter
import session.SessionManager
import util.DisplayUtils.isAvailable as isItemAvailable
import utils.isPast
import utils.millisUntil
import logging.AppLogger
import extensions.isHttpError
import pricing.milesToKm
import pricing.roundRadius

class ItemViewViewModel(
    private val itemRepository: ItemRepository,
    private val userSession: UserSession,
    @JvmField val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val analytics: Analytics = Analytics.Default

    /**
     * Only applyItem writes itemData; item is the read-only view that the screen observes and that
     * loadItem, fetchNearByBucket and trackScreenView read back.
     */
    private val itemData: MutableLiveData<Item> = MutableLiveData()
    @JvmField
    val item: LiveData<Item> = itemData

    private val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoadingLive: LiveData<Boolean> = isLoading

    private val itemReady: MutableLiveData<Boolean> = MutableLiveData()
    val itemReadyLive: LiveData<Boolean> = itemReady

    private val isFavorite: MutableLiveData<Boolean> = MutableLiveData()
    val isFavoriteLive: LiveData<Boolean> = isFavorite

    private val showError: MutableLiveData<Boolean> = MutableLiveData()
    val showErrorLive: LiveData<Boolean> = showError

    private val nearbyItems: MutableLiveData<List<Item>> = MutableLiveData()
    val nearbyItemsLive: LiveData<List<Item>> = nearbyItems

    /**
     * These are plain fields rather than LiveData, so changes made during loading reach callers
     * only when they read them, with no notification.
     */
    var itemLoaded = false
    var isAvailable = false
    var pickupEndingSoon = false
    var hasNearbyItems = false
    var isHeaderVisible = false
    @JvmField var checkoutPending = false
    @JvmField val detailsVisible: MutableLiveData<Boolean> = MutableLiveData()
    /** The store of the store page. */
    val store: MutableLiveData<StoreInformation> = MutableLiveData()

    /** Where the item was opened from, for the impression of the item screen. */
    val source: String get() = savedStateHandle.get<String>("openedFrom") ?: "None"

    fun loadItem() {
        // A missing or empty id shows the error at once; the coroutine below stops only when the
        // id is null. The store page has a store id instead: the store's first item, and its others listed.
        val storeId = savedStateHandle.get<String>("store_id")
        if (savedStateHandle.get<String>("item_id").isNullOrEmpty() && storeId == null) {
            showError.value = true
        }
        // Set before the load starts, which without an id ends at once and clears it.
        isLoading.value = true
        viewModelScope.launch {
            try {
                val itemId = savedStateHandle.get<String>("item_id")
                if(itemId == null && storeId == null) {
                    isLoading.value = false
                    return@launch
                }
                // An item id takes precedence when both ids are present, and in the store case the
                // store LiveData is set before its first item is chosen.
                val loadedItem = if (itemId != null) itemRepository.getItem(itemId) else itemRepository.getStore(storeId!!).also { store.value = it }.items?.firstOrNull()
                applyItem(loadedItem)
                itemLoaded = true
                itemReady.value = true
                // An available item ends loading here; for an unavailable one the spinner stays on
                // until fetchNearByBucket clears it, which happens on both its success and its
                // failure paths.
                if(isItemAvailable(item.value!!)){
                    isLoading.value = false
                    analytics.track(AnalyticsEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,"Manufacturers_Item", item.value!!.store.isManufacturer)
                }else
                    fetchNearByBucket()

                // The screen view is posted to the main looper after 500 ms outside the coroutine,
                // so it runs even if viewModelScope is cancelled in between; trackScreenView
                // returns early when no item is set.
                Handler(Looper.getMainLooper()).postDelayed({
                    trackScreenView()
                }, 500)
            } catch (ce: CancellationException) {
                isLoading.value = false
                throw ce
            } catch (e: Throwable) {
                isLoading.value = false
                // A failure shows the error only when the screen was opened with a deeplink id.
                showError.value = getDeeplinkId() != null
            }
        }

    }

    private fun applyItem(model: Item?) {
        model?.let {
            itemData.value = it
            // Less than an hour left to buy the item
            if (it.purchaseEnd.millisUntil < 3600000 && it.purchaseEnd.millisUntil > 0) {
                isAvailable = false
                pickupEndingSoon = true
            }
        }
    }

    private fun fetchNearByBucket() {
        viewModelScope.launch {
            try {
                SessionManager.refreshSession()

                // A local function lets the identical request be sent twice by the retry below;
                // item.value, userSession.userId and the radius are read on each call.
                suspend fun callItemEndPoint(): ListItemResponse {
                    return itemRepository.fetchNearbyItems(
                        ListItemRequest.Builder()
                            .setFilter(ItemFilter.DEFAULT)
                            .setUserId(userSession.userId!!)
                            .setLocation(item.value!!.pickupLocation.latLngInfo!!)
                            .setPageSize(10)
                            .setRadius(getSearchRadius().roundRadius)
                            .setWithStockOnly(true)
                            .build()
                    )
                }

                // On 401 the session is refreshed and the request is retried once
                val response: ListItemResponse = try {
                    callItemEndPoint()
                } catch (e: Exception) {
                    if (e.isHttpError(401)) {
                        val isTokenRefreshed = SessionManager.refreshAfterUnauthorized()
                        if (isTokenRefreshed)
                            callItemEndPoint()
                        else
                            throw e
                    } else
                        throw e
                }
                isLoading.value = false
                nearbyItems.postValue(response.items)
                hasNearbyItems = response.items.isNotEmpty()
            } catch (t: Throwable) {
                isLoading.value = false
            }

        }
        // Keeps loading on while the nearby request runs; the coroutine clears it on both success
        // and failure.
        isLoading.value = true
    }

    /**
     * A saved radius of 0.0 counts as unset. The default is then 5 miles converted to km when
     * prices use miles, otherwise 10 km. Any other saved value is returned as is, and the caller
     * rounds it with roundRadius.
     */
    private fun getSearchRadius(): Double {
        var radius = UserSettings.getRadius()
        if (radius == 0.0) {
            if (PriceFormatter.usesMiles())
                radius = 5.0.milesToKm
            else
                radius = 10.0
        }
        return radius
    }

    /**
     * Future_Item is true only when the pickup interval has a start that is not yet past, and a
     * missing start counts as false. Opened_From is added only when present, while Discover_Bucket
     * falls back to "None".
     */
    fun trackScreenView() {
        val currentItem = item.value ?: return

        val values: HashMap<String, Any> = HashMap()
        values["Available_Stock"] = currentItem.itemsAvailable
        values["Packaging_Type"] = currentItem.information.packagingOption.trackingName
        values["Manufacturers_Item"] = currentItem.store.isManufacturer
        values["Discover_Bucket"] = savedStateHandle.get<String>("fillerType") ?: "None"
        values["Has_Suggestion"] = hasNearbyItems

        if(currentItem.pickupInterval.intervalStart != null){
            values["Future_Item"] = !currentItem.pickupInterval.intervalStart.isPast
        }else{
            values["Future_Item"] = false
        }

        savedStateHandle.get<String>("openedFrom")?.let {
            values["Opened_From"] = it
            AppLogger.info("OpenedFrom \"$it\"")
        }
        values["Opened_From_Deeplink"] = savedStateHandle.get<Boolean>("isFromDeeplink") ?: false

        analytics.track(AnalyticsEvent.SCREEN_ITEM, values)
    }

    fun getDeeplinkId(): String? {
        return savedStateHandle.get<String>("deeplink_id")
    }

    /**
     * isFavorite takes the repository's result. The add-to-favorites event depends on the passed
     * item's favorite flag, checked after the call. Failures are dropped and leave isFavorite
     * unchanged.
     */
    fun itemAddedAsFavorite(item: Item) {
        viewModelScope.launch {
            try {
                val favored = itemRepository.addFavorite(item)
                isFavorite.value = favored
                if (item.favorite) {
                    analytics.track(AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "Item")
                }
            } catch (t: Throwable) {
                return@launch
            }
        }
    }

    fun trackAction(event: AnalyticsEvent) = analytics.track(event)


}
