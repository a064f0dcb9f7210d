package com.app.tgtg.model.remote.order

enum class OrderState {
	ACTIVE,
	REDEEMED,
	UNREDEEMED,
	NOT_COLLECTED,
	REFUNDED_OR_CANCELLED
}
