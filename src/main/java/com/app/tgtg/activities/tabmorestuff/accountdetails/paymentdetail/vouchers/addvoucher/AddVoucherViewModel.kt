package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.VoucherRepository

/**
 * The SavedStateHandle is public so the activity can read the "code" entry.
 */
class AddVoucherViewModel(var savedStateHandle: SavedStateHandle,
                          private val voucherRepository: VoucherRepository
) : ViewModel() {

}
