/*
 * Holds a list of VoucherDetails that is empty by default rather than null.
 */
package com.app.tgtg.model.remote.voucher.response

class VoucherList(val vouchers: List<VoucherDetails> = emptyList())
