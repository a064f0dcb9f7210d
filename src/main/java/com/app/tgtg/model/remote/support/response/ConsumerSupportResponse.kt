package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.payment.Price

/** The ticket made; [refund] when the order can be refunded at once. */
class ConsumerSupportResponse(val ticketId: String? = null, val refund: Price? = null)
