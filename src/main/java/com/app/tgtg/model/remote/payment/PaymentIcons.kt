/*
 * A parcelable list of small Icons that may be null.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentIcons(val smallIcons: ArrayList<Icon>?) : Parcelable
