package embedded

/** A screen that hosts the payment sheet and closes it when a third-party payment was cancelled. */
interface EmbeddedPaymentListener {
    fun dismissEmbeddedPayment()
}
