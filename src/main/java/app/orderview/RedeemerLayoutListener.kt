package app.orderview

import android.view.ViewTreeObserver
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Once the slider is laid out, the collect sheet opens fully to show it. */
class RedeemerLayoutListener(private val redeemer: OrderRedeemer, private val activity: OrderActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        redeemer.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.bottomsheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
