package orderview

import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The collect sheet has slid in: it rests collapsed, at its peek height. */
class SheetAnimationEndAction(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.findCachedView(R.id.orderBottomSheet).clearAnimation()
        activity.bottomsheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
