package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import event.Event
import events.PaymentEvent
import kotlinx.coroutines.launch
import repository.VoucherRepository
import repository.api

/** The user's payment methods and vouchers ([error] when they could not be read); removing a saved card. */
class PaymentDetailViewModel(private val vouchers: VoucherRepository) : ViewModel() {
    val paymentMethods = MutableLiveData<ArrayList<PaymentMethods>>()
    val voucherList = MutableLiveData<List<VoucherDetails>>()
    val removed = MutableLiveData<PaymentEvent>()
    val error = MutableLiveData<Event<Throwable>>()

    fun load() {
        viewModelScope.launch {
            runCatching { api().listPaymentMethods(PaymentMethodsRequest()) }.onSuccess {
                paymentMethods.value = ArrayList(it.paymentMethods.orEmpty())
            }.onFailure { error.value = Event(it) }
            runCatching { vouchers.getVouchers() }.onSuccess { voucherList.value = it }.onFailure { error.value = Event(it) }
        }
    }

    /** Removes [method] (at [position] of the saved cards); the lists are read again after. */
    fun deleteCard(method: PaymentMethods, position: Int) {
        viewModelScope.launch {
            val done = runCatching { api().deleteSavedCard(DeleteCardRequest(method.cardIdentifier)) }.isSuccess
            removed.value = PaymentEvent(done, position)
            if (done) load()
        }
    }
}
