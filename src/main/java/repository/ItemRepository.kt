package repository

import api.ApiService
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerConsentRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.store.requests.StoreRequest
import network.ApiClient

/** The item screens' calls: an item, a store with its items, nearby and manufacturer items, favourites. */
class ItemRepository(private val api: ApiService) {
    suspend fun getItem(itemId: String): Item? = api.getItem(itemId, ItemRequest())

    /** The store page: the store and its items. */
    suspend fun getStore(storeId: String): StoreInformation = api.getStoreInformation(storeId, StoreRequest())

    suspend fun fetchNearbyItems(request: ListItemRequest): ListItemResponse = api.listItems(request)

    suspend fun fetchManufacturerItems(request: ManufacturerItemsRequest): List<Item> = api.listManufacturerItems(request).items

    suspend fun approveManufacturerTerms() = api.approveTerms(ManufacturerConsentRequest())

    /** Toggles the item's favourite flag on the server, then on the item; returns the new flag. */
    suspend fun addFavorite(item: Item): Boolean {
        val favorite = !item.favorite
        api.setItemFavorite(item.information.itemId!!, SetFavoriteRequest(favorite))
        item.favorite = favorite
        return favorite
    }

    companion object {
        /** On the app's shared API client. */
        fun create() = ItemRepository(ApiClient.shared().api)
    }
}
