package androidx.appcompat.widget

import widgets.AnimatedFormLayout

/** App code (a merged lambda, not AppCompat's), posted by the animated form (kind 3): its first field takes focus. */
class y0_2(private val layout: AnimatedFormLayout, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() {
        layout.binding.primaryFocusView.requestFocus()
    }
}
