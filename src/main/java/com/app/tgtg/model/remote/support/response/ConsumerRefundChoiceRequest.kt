/*
 * Pairs a support ticket id with the user's RefundType answer to it.
 */
package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType

class ConsumerRefundChoiceRequest(val ticketId: String, val refundType: RefundType)
