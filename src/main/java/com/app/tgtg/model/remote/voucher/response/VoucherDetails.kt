package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.FilterType

data class VoucherDetails(val id: String?, val filterType: FilterType, val countryId: String, val termsLink: String?)
