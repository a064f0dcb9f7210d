package com.app.tgtg.model.remote.voucher.response

/** The stores a voucher is valid in (whitelist) or not valid in (blacklist). */
data class VoucherFilterResponse(val whitelist: Array<FilteredStore>?, val blacklist: Array<FilteredStore>?) {
    data class FilteredStore(val storeId: String?, val name: String)
}
