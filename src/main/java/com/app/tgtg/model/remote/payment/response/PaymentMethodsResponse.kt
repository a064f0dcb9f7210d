/*
 * A list of PaymentMethods and a token string, each defaulting to null.
 */
package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods

data class PaymentMethodsResponse(val paymentMethods: List<PaymentMethods>? = null, val braintreeToken: String? = null)
