package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.math.pow

/** An amount in minor units: 499 with 2 decimals is 4.99 (value). */
@Parcelize
data class Price(val currency: String?, val decimals: Int, val minorUnits: Int) : Parcelable {
    val value: Double get() = minorUnits / 10.0.pow(decimals)
}
