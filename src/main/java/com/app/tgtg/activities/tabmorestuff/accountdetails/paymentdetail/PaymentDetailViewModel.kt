package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import events.PaymentEvent
import kotlinx.coroutines.launch
import repository.VoucherRepository
import repository.api

/** The user's payment methods and vouchers; removing a saved card. */
class PaymentDetailViewModel(private val vouchers: VoucherRepository) : ViewModel() {
	val paymentMethods = MutableLiveData<ArrayList<PaymentMethods>>()
	val voucherList = MutableLiveData<List<VoucherDetails>>()
	val removed = MutableLiveData<PaymentEvent>()

	fun load() {
		viewModelScope.launch {
			runCatching { api().listPaymentMethods(PaymentMethodsRequest()) }.onSuccess {
				paymentMethods.value = ArrayList(it.paymentMethods.orEmpty())
			}
			runCatching { vouchers.getVouchers() }.onSuccess { voucherList.value = it }
		}
	}

	/** Removes [method] (at [position] of its list); the list is read again after. */
	fun deleteCard(method: PaymentMethods, position: Int) {
		viewModelScope.launch {
			val done = runCatching { api().deleteSavedCard(DeleteCardRequest(method.cardIdentifier)) }.isSuccess
			removed.value = PaymentEvent(done, position)
			if (done) load()
		}
	}
}
