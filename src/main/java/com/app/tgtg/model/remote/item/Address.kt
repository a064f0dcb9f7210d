package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The orders table may hold an address without a country (pickupCountry_); a store's address always has one (pickupCountry). */
@Parcelize
data class Address(
    val streetAddress: String?,
    val city: String?,
    @SerializedName("pickupCountry") val pickupCountry_: PickupCountry?,
    val county: String?,
    val postalCode: String?,
    val stateOrProvince: String?
) : Parcelable {
    val pickupCountry: PickupCountry get() = pickupCountry_!!
}
