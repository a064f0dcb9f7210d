/*
 * Sets a view's vertical translation to a fixed offset when run.
 */
package app.discover

import android.view.View

class TranslateYRunnable(val view: View, val offsetY: Float) : Runnable {
    override fun run() {
        view.translationY = offsetY
    }
}
