package com.app.tgtg.model.remote.order.response

/** [state] is SUCCEEDED or FAILED once settled; any other state waits on a third party ([payload] tells where). */
data class PaymentResponse(val paymentId: String?, val orderId: String?, val state: String?, val payload: String?)
