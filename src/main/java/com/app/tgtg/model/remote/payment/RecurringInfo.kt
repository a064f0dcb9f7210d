package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecurringInfo(val cardLastFourDigits: String?, val email: String?) : Parcelable {
    /** A card shows its last four digits, any other method the account's e-mail. */
    fun getDisplayValue(type: PaymentType): String? =
        if (type == PaymentType.CREDITCARD || type == PaymentType.BCMCCARD) cardLastFourDigits?.let { "•••• $it" } else email
}
