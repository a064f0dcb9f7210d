/*
 * After the next layout pass, records the rating sheet's root height on the owner and then runs
 * the given callback, once.
 */
package app.checkout2

import android.view.View
import android.view.ViewTreeObserver

class HeightMeasureListener(
    private val view: View,
    private val owner: RatingBottomSheet,
    private val onLaidOut: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        owner.rootHeight = owner.binding.root.height
        onLaidOut()
    }
}
