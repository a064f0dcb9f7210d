package callback

/** A one-method consumer: animation ends, clicks and results are handed to it. */
fun interface ActionConsumer<in T> {
    fun accept(value: T)
}
