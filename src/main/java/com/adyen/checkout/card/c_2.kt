package com.adyen.checkout.card

import base.BaseActivity
import checkoutscreen.CheckoutFragment
import io.reactivex.functions.Consumer

/** kind 7: pads the checkout screen by the window's insets. */
class c_2(private val target: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val insets = value as BaseActivity.Event
        (target as CheckoutFragment).view?.apply { setPadding(paddingLeft, insets.top, paddingRight, insets.bottom) }
    }
}
