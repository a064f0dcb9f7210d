package com.app.tgtg.model.remote.payment

import androidx.annotation.DrawableRes
import com.app.tgtg.R

enum class PaymentType(@DrawableRes val iconResId: Int) {
	CREDITCARD(R.drawable.ic_payment_creditcard),
	BCMCCARD(R.drawable.ic_payment_bcmc),
	GOOGLEPAY(R.drawable.ic_payment_googlepay),
	VOUCHER(R.drawable.ic_payment_voucher),
	FAKE_DOOR(R.drawable.ic_payment_fake_door)
}
