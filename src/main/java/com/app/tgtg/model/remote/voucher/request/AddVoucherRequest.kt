/*
 * Carries one voucher code string, which must not be null.
 */
package com.app.tgtg.model.remote.voucher.request

class AddVoucherRequest(val code: String)
