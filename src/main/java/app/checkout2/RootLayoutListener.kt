package app.checkout2

import android.view.View
import android.view.ViewTreeObserver

/** One-shot: at the rating sheet's next layout, records its height, then runs onEnd. */
class RootLayoutListener(private val root: View, private val sheet: RatingBottomSheet, private val onEnd: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        sheet.sheetHeight = root.height
        onEnd()
    }
}
