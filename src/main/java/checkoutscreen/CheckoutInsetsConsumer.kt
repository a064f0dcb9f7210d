package checkoutscreen

import base.BaseActivity
import io.reactivex.functions.Consumer

/** LiveDataObserver kind 8's consumer of the window's insets (its [kind] 7): pads the checkout screen by them. */
class CheckoutInsetsConsumer(private val target: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        val insets = value as BaseActivity.Event
        (target as CheckoutFragment).view?.apply { setPadding(paddingLeft, insets.top, paddingRight, insets.bottom) }
    }
}
