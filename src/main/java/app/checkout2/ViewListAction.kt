/*
 * Runs showViews on the held list of views when invoked as a callback.
 */
package app.checkout2

import android.view.View

class ViewListAction(private val views: List<View>) : () -> Unit {
    override fun invoke() {
        views.showViews()
    }
}
