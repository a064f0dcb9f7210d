/*
 * A country's ISO code and name, both optional, as a Parcelable.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PickupCountry(val isoCode: String?, val countryName: String?) : Parcelable
