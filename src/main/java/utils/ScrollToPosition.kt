package utils

import androidx.core.widget.NestedScrollView

/** Scrolls smoothly to ([x], [y]) over [durationMs]. */
fun NestedScrollView.scrollToPosition(x: Int, y: Int, durationMs: Int) = smoothScrollTo(x, y, durationMs)
