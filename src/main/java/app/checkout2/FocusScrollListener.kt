package app.checkout2

import android.graphics.Rect
import android.view.ViewTreeObserver

/** Keeps the address step's focused field in sight when the layout changes, as when the keyboard opens. */
class FocusScrollListener(private val fragment: CheckoutAddressFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val focused = fragment.view?.findFocus() ?: return
        val rect = Rect()
        focused.getDrawingRect(rect)
        focused.requestRectangleOnScreen(rect)
    }
}
