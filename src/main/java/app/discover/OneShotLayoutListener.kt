/*
 * Reports the view's first global layout to the callback once, removing itself before the call so
 * later layouts are ignored.
 */
package app.discover

import android.view.View
import android.view.ViewTreeObserver

class OneShotLayoutListener(val view: View, val callback: PageLoadCallback) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback.onLoaded()
    }
}
