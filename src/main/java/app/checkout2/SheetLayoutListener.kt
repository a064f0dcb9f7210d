/*
 * One-shot layout listener: on the next pass it unregisters itself, stores the sheet root's height
 * in contentHeight, then runs onLaidOut.
 */
package app.checkout2

import android.view.View
import android.view.ViewTreeObserver

class SheetLayoutListener(
    val sheetView: View,
    val sheet: FeedbackBottomSheet,
    val onLaidOut: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        sheetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        sheet.contentHeight = sheet.binding.root.height
        onLaidOut.invoke()
    }
}
