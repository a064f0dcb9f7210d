/*
 * Resets a feedback button to the no-rating state after the next layout change of the view it is
 * registered on, removing itself first so later changes leave the button alone.
 */
package app.checkout2

import android.view.View
import com.app.tgtg.customview.UserFeedbackButton
import com.app.tgtg.model.remote.feedback.FeedbackRating

class ResetRatingOnLayoutListener(private val button: UserFeedbackButton) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        button.setupViews(FeedbackRating.NONE)
    }
}
