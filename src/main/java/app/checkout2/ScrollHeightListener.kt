/*
 * A one-shot layout listener that sizes the rating sheet's content. It takes the sheet height
 * minus views.totalHeight(), caps the result at maxHeight, and animates the content to that
 * height.
 */
package app.checkout2

import android.view.View
import android.view.ViewTreeObserver
import util.totalHeight

class ScrollHeightListener(
    private val view: View,
    private val host: RatingBottomSheet,
    private val views: List<View>,
    private val maxHeight: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val availableHeight = host.sheetHeight - views.totalHeight()
        // For example, a sheetHeight of 1200 with 400 taken by the views gives 800. A maxHeight of
        // 600 would cap that at 600.
        host.contentHeight = if (availableHeight > maxHeight) maxHeight else availableHeight

        host.animateHeight(
            host.sheetHeight,
            host.contentHeight,
            ResetStarsAction(host)
        )
    }
}
