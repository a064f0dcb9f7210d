package app.checkout2

import android.view.View
import android.view.ViewTreeObserver
import util.DisplayUtils

/**
 * Calculates the new height of the dialog and triggers a change animation.
 */
class LayoutHeightListener(private val anchorView: View, private val items: List<View>, private val owner: RatingBottomSheet, private val minHeight: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so this runs once per registration; otherwise each later layout pass would
        // restart the animation.
        this.anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val newHeight = DisplayUtils.totalHeight(this.items) + owner.baseHeight

        // The animation always starts from baseHeight, not from currentHeight.
        val startHeight = owner.baseHeight
        val targetHeight = when {
            // Example: items 120 plus base 200 gives 320; with minHeight 400 the target is 400.
            newHeight < minHeight -> minHeight
            else -> newHeight
        }
        owner.currentHeight = targetHeight

        // Expand or contract the pop-up to the new height.
        RatingBottomSheet.animateHeight(owner, startHeight, targetHeight, ViewListAction(this.items))
    }
}
