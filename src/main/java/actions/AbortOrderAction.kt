package actions

import app.checkout.EmbeddedCheckoutFragment

/** A checkout reopened after a stopped payment cancels the order. */
class AbortOrderAction(private val fragment: EmbeddedCheckoutFragment, kind: Int) : Runnable {
    override fun run() {
        fragment.cancelRequested = true
        fragment.showLoadingPopup()
        fragment.viewModel.abortOrder()
    }
}
