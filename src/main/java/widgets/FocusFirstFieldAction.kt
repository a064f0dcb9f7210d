package widgets

/** Posted by the animated form (kind 3): its first field takes focus. */
class FocusFirstFieldAction(private val layout: AnimatedFormLayout, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        layout.binding.primaryFocusView.requestFocus()
    }
}
