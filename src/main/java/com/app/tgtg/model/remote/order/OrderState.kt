package com.app.tgtg.model.remote.order

/** In this order: the order screens' dispatchers switch on ordinal + 1. */
enum class OrderState {
    ACTIVE,
    REDEEMED,
    REFUNDED_OR_CANCELLED,
    UNREDEEMED,
    NOT_COLLECTED
}
