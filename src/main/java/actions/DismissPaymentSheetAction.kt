package actions

import embedded.EmbeddedPaymentListener

/** Run after a third-party payment was cancelled: the host screen closes its payment sheet. */
class DismissPaymentSheetAction(private val target: Any, kind: Int) : Runnable {
    override fun run() = (target as EmbeddedPaymentListener).dismissEmbeddedPayment()
}
