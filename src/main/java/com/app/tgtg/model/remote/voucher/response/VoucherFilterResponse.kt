package com.app.tgtg.model.remote.voucher.response

data class VoucherFilterResponse(val whitelist: Array<String>?, val blacklist: Array<String>?)
