/*
 * Returns the order screen to its collapsed "tap to collect" state when the slider's close is
 * clicked.
 */
package app.orderview

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderSwiper
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Closes the slider: the sheet goes back to its "tap to collect" button. */
class CloseClickAction(private val activity: OrderActivity) : (View) -> Unit {
    /**
     * The swiper's progress goes back to 0 so the next opening starts unswiped. The info and
     * redeemer views hide before the sheet collapses.
     */
    override fun invoke(view: View) {
        (activity.findCachedView(R.id.slideCollect) as OrderSwiper).progress = 0
        activity.findCachedView(R.id.orderInfoView).visibility = View.GONE
        activity.findCachedView(R.id.orderRedeemer).visibility = View.GONE
        activity.findCachedView(R.id.tapToCollectView).apply {
            // Alpha is reset as well as visibility, so a view left faded shows fully.
            alpha = 1f
            visibility = View.VISIBLE
        }
        // Nothing collapses when the activity has no bottom sheet behavior.
        activity.bottomsheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
