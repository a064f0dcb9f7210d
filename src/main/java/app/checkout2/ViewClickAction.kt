package app.checkout2

import android.view.View

/**
 * Fades out the clicked view, passing ReloadAction as the follow-up.
 */
class ViewClickAction(private val host: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        host.fadeOutView(view, ReloadAction(host))
    }
}
