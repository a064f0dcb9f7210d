/*
 * An action that takes no arguments and does nothing, for callers that require a callback.
 */
package app.checkout2

object NoOpAction: (() -> Unit) {
    override fun invoke() {
    }
}
