package u1

import app.checkout.EmbeddedCheckoutFragment

/** A checkout reopened after a stopped payment cancels the order. */
class s(private val fragment: EmbeddedCheckoutFragment, kind: Int) : Runnable {
    override fun run() {
        fragment.cancelRequested = true
        fragment.showLoadingPopup()
        fragment.viewModel.abortOrder()
    }
}
