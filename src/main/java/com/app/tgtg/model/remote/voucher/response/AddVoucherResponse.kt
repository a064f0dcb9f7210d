/*
 * A response type with no fields or members of its own.
 */
package com.app.tgtg.model.remote.voucher.response

class AddVoucherResponse
