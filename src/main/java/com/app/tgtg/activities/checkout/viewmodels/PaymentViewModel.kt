package com.app.tgtg.activities.checkout.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.GenericComponentState
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import event.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import paymentstate.PaymentState
import paymentstate.StoredCardState
import repository.api

/**
 * The payment of an order with one method: [paymentState] says how the sheet pays, [paymentResult]
 * whether the server settled it. A payment that waits on a third party keeps its id in [paymentId].
 */
class PaymentViewModel(@JvmField val savedState: SavedStateHandle) : ViewModel() {
    lateinit var paymentMethods: PaymentMethods
    val paymentState = MutableLiveData<PaymentState>()
    /** true when paid, false when refused. */
    val paymentResult = MutableLiveData<Event<Boolean>>()
    /** A third party's page the payment waits on. */
    val pendingAction = MutableLiveData<Event<String>>()
    /** A saved card's identifier, when paying with it asks how to confirm the card. */
    val cardToken = MutableLiveData<String>()
    /** The input of the Adyen component the sheet shows (a valid one can pay). */
    val componentState = MutableLiveData<GenericComponentState>()
    var paymentId: String? = savedState["paymentId"]
        private set
    /** The order the server says the payment is for. */
    var orderId: String? = null
        private set

    /** The saved card of a StoredCardState, paid with its security code. */
    fun getStoredToken() = (paymentState.value as? StoredCardState)?.storedPaymentMethod

    fun pay(orderId: String, authorization: AuthorizationPayload) = settle { api().payOrder(orderId, CreatePaymentRequest(authorization)) }

    fun authorize(authorization: AuthorizationPayload) = settle { api().authorizePayment(paymentId!!, AdditionalAuthRequest(authorization)) }

    /** Asks the server how a payment that waited on a third party ended. */
    fun checkPayment() = settle { api().getPayment(paymentId!!) }

    fun authorizationFor(type: String, payload: String? = null, redirectResult: String? = null, details: String? = null) =
        AuthorizationPayload(paymentType = paymentMethods.paymentType?.name, type = type, payload = payload,
            redirectResult = redirectResult, details = details)

    private fun settle(call: suspend () -> PaymentResponse) = viewModelScope.launch {
        try {
            val response = call()
            paymentId = response.paymentId ?: paymentId
            orderId = response.orderId ?: orderId
            savedState["paymentId"] = paymentId
            when (response.state) {
                "SUCCEEDED" -> paymentResult.value = Event(true)
                "FAILED" -> paymentResult.value = Event(false)
                else -> pendingAction.value = Event(response.payload ?: "")
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            paymentResult.value = Event(false)
        }
    }

    companion object {
        /**
         * The case of PaymentSheetShowListener's per-type switch for each type, for Adyen and Braintree alike (0: none):
         * Adyen's card form (1), component (2), redirect (3), wallet (4), payload kinds (5 to 9, 11), bank list (10) and
         * instant payment (12); Braintree's method (1), default (2), alternate method (6) and fallback (13).
         */
        @JvmStatic fun typeIndex(type: PaymentType) = when (type) {
            PaymentType.CREDITCARD -> 1
            PaymentType.BCMCCARD -> 2
            PaymentType.SOFORT -> 3
            PaymentType.GOOGLEPAY -> 4
            PaymentType.MOBILEPAY -> 5
            PaymentType.PAYPAL -> 6
            PaymentType.TWINT -> 7
            PaymentType.PAYCONIQ -> 8
            PaymentType.MULTIBANCO -> 9
            PaymentType.IDEAL -> 10
            PaymentType.BLIK -> 11
            PaymentType.MBWAY -> 12
            PaymentType.VENMO -> 13
            PaymentType.VOUCHER, PaymentType.FAKE_DOOR -> 0
        }
    }
}
