/*
 * A payment request carrying one AuthorizationPayload, compared by value.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.AuthorizationPayload

data class CreatePaymentRequest(val authorization: AuthorizationPayload)
