package com.app.tgtg.model.remote.support

/** The user's answer to a refund offer: the money back on their payment method, or no refund. */
enum class RefundType { REFUND_TO_PAYMENT_METHOD, REFUSE_REFUND }
