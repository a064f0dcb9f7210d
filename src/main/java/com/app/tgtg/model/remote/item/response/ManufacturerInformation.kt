/*
 * An optional food-info link and an optional delivery estimate for a manufacturer item.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ManufacturerInformation(val foodInfoUrl: String?, val estimatedDelivery: String?) : Parcelable
