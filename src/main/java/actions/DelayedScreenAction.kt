package actions

import app.checkout.EmbeddedCheckoutFragment
import com.app.tgtg.R
import widgets.AnimatedFormLayout

/** Delayed screen actions, by kind: 3 the checkout reopened after the user stopped the payment says so; 11 the animated form opens the keyboard. */
class DelayedScreenAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as EmbeddedCheckoutFragment).showErrorPopup(R.string.checkout_payment_aborted)
            11 -> (target as AnimatedFormLayout).showKeyboard()
        }
    }
}
