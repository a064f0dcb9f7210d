/*
 * One item for sale, with its store, pickup window and place, available stock and a favorite flag
 * that can be changed in place. The item is a Parcelable.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import kotlinx.parcelize.Parcelize

@Parcelize
data class Item(
    val information: ItemInformation,
    val store: StoreInformation,
    val pickupInterval: PickupInterval,
    val pickupLocation: StoreLocation,
    val purchaseEnd: String?,
    val itemState: ItemState?,
    val itemIsNew: Boolean,
    val itemsAvailable: Int,
    var favorite: Boolean
) : Parcelable {
    /**
     * A shortcut to information.logoPicture. It is read on every access, so it always matches the
     * current information.
     */
    val logoPicture: Picture
        get() = information.logoPicture
}
