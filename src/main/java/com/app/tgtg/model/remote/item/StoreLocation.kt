/*
 * A store's required address, optional extra information and optional coordinates.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreLocation(val address: Address, val information: String?, val latLngInfo: LatLngInfo?) : Parcelable
