/*
 * The start and end of a pickup window, as optional strings.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PickupInterval(val intervalStart: String?, val intervalEnd: String?) : Parcelable
