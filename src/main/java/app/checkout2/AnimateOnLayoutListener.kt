/*
 * Grows the feedback sheet once new form items are laid out: the content height is animated from
 * its current value to that value plus the items' total height, and the footer is shown when the
 * animation ends.
 */
package app.checkout2

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ActionFormBinding
import utils.SimpleAnimatorListener
import util.totalHeight

class AnimateOnLayoutListener(
    private val view: View,
    private val sheet: FeedbackBottomSheet,
    private val items: List<View>,
    private val binding: ActionFormBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Detached first so that later layout passes do not start another animation.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Grow the sheet by the height of the newly laid out items
        val targetHeight = sheet.contentHeight + items.totalHeight()
        val showSecondary = ShowSecondaryAction(binding)
        val animator = ValueAnimator.ofInt(sheet.contentHeight, targetHeight)
        animator.addUpdateListener { sheet.contentHeight = it.animatedValue as Int }
        val listener = SimpleAnimatorListener()
        listener.onEnd = { showSecondary() }
        animator.addListener(listener)
        animator.start()
    }
}
