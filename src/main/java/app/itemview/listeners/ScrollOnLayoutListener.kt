package app.itemview.listeners

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ItemViewBinding
import utils.scrollToPosition

/**
 * This class is a listener for the global layout change.
 *
 * @property view the view to listen to
 * @property binding the binding of the view
 */
class ScrollOnLayoutListener(
    private val view: View,
    private val binding: ItemViewBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * This method is called whenever the global layout changes.
     *
     * It removes the listener from the view and scrolls the NestedScrollView
     * down by the height of the header.
     */
    override fun onGlobalLayout() {
        // Removed first so the scroll runs on the first layout pass only; otherwise every later
        // layout would scroll again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The header height is only known once layout has run.
        binding.itemViewScrollView.scrollToPosition(0, binding.header.height, 7)
    }
}
