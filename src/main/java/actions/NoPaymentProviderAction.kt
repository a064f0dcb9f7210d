package actions

import app.checkout.EmbeddedCheckoutFragment
import com.app.tgtg.R

/** A checkout reopened because the payment's provider is missing says so. */
class NoPaymentProviderAction(private val fragment: EmbeddedCheckoutFragment, kind: Int) : Runnable {
    override fun run() = fragment.showErrorPopup(R.string.checkout_no_payment_provider)
}
