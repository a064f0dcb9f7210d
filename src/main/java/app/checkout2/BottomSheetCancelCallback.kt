package app.checkout2

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Callback for dialog bottom sheet. If the bottom sheet is hidden, then the [dialog] is cancelled.
 */
class BottomSheetCancelCallback(private val dialog: DialogInterface) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the hidden state cancels. Dragging or collapsing leaves the dialog open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.cancel()
        }
    }
}
