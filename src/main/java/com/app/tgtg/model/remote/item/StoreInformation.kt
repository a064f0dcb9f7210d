package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreInformation(
	val storeId: String,
	val storeName: String?,
	val branch: String?,
	val isManufacturer: Boolean,
	val storeLocation: StoreLocation
) : Parcelable {
	val storeNameAndBranch: String?
		get() = if (branch.isNullOrEmpty()) storeName else "$storeName - $branch"
}
