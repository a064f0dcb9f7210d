package app.checkout2

import android.view.View

/**
 * Fades out the clicked view, passing NextStepAfterIntroAction as the follow-up.
 */
class ViewClickAction(private val host: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        host.fadeOutView(view, NextStepAfterIntroAction(host))
    }
}
