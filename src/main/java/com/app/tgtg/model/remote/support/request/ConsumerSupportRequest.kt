package com.app.tgtg.model.remote.support.request

/** A question for customer support, about an order and a help topic when there are. */
class ConsumerSupportRequest(val message: String, val orderId: String?, val topic: String?)
