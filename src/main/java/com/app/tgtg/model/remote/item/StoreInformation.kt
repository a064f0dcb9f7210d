package com.app.tgtg.model.remote.item

import android.os.Parcelable
import badge.StoreBadge
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreInformation(
    val storeId: String,
    val storeName: String?,
    val branch: String?,
    val isManufacturer: Boolean,
    val storeLocation: StoreLocation,
    /** The store's items (the store page shows them). */
    val items: List<Item>? = null,
    /** What the store has achieved, shown on its page. */
    val badges: List<StoreBadge>? = null
) : Parcelable {
    val storeNameAndBranch: String?
        get() = if (branch.isNullOrEmpty()) storeName else "$storeName - $branch"
}
