package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.voucher.FilterType

/** A voucher: its name, amount left and expiry, the stores it is valid in ([filterType]) and its terms. */
data class VoucherDetails(
    val id: String?,
    val filterType: FilterType,
    val countryId: String,
    val termsLink: String?,
    val name: String? = null,
    val amount: Price? = null,
    val validTo: String? = null
)
