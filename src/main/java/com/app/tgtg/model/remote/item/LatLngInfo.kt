/*
 * A latitude and longitude pair that can be put into Intents as a Parcelable.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatLngInfo(val latitude: Double, val longitude: Double) : Parcelable
