package handler

/** A screen that hosts the payment sheet ("EmbeddedPaymentFragment") and can close it. */
interface ActivityResultHandler {
    fun dismissEmbeddedPayment()
}
