/*
 * Runs the add-voucher call and exposes its outcome to the screen: addVoucher launches the
 * repository call in viewModelScope and sets added to true or false.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import repository.VoucherRepository

class AddVoucherViewModel(var savedStateHandle: SavedStateHandle,
                          private val voucherRepository: VoucherRepository
) : ViewModel() {
    /** Whether the last code given was added. */
    val added = MutableLiveData<Boolean>()

    fun addVoucher(code: String) {
        // runCatching turns any thrown exception into false, so a failed call shows as an error
        // instead of crashing.
        viewModelScope.launch { added.value = runCatching { voucherRepository.addVoucher(code) }.isSuccess }
    }
}
