/*
 * Pairs each payment method type with the drawable shown for it. @DrawableRes lets lint reject a
 * resource id that is not a drawable.
 */
package com.app.tgtg.model.remote.payment

import androidx.annotation.DrawableRes
import com.app.tgtg.R

/** A method's type; those without their own icon show the card's. PaymentViewModel.typeIndex says how each is paid. */
enum class PaymentType(@DrawableRes val iconResId: Int) {
    /**
     * CREDITCARD and BCMCCARD are the two types RecurringInfo.getDisplayValue shows as masked last
     * four digits; every other type shows the e-mail.
     */
    CREDITCARD(R.drawable.ic_payment_creditcard),
    BCMCCARD(R.drawable.ic_payment_bcmc),
    GOOGLEPAY(R.drawable.ic_payment_googlepay),
    VOUCHER(R.drawable.ic_payment_voucher),
    FAKE_DOOR(R.drawable.ic_payment_fake_door),
    /**
     * SOFORT and each entry after it reuse the credit-card drawable.
     */
    SOFORT(R.drawable.ic_payment_creditcard),
    MOBILEPAY(R.drawable.ic_payment_creditcard),
    PAYPAL(R.drawable.ic_payment_creditcard),
    TWINT(R.drawable.ic_payment_creditcard),
    PAYCONIQ(R.drawable.ic_payment_creditcard),
    MULTIBANCO(R.drawable.ic_payment_creditcard),
    IDEAL(R.drawable.ic_payment_creditcard),
    BLIK(R.drawable.ic_payment_creditcard),
    MBWAY(R.drawable.ic_payment_creditcard),
    VENMO(R.drawable.ic_payment_creditcard)
}
