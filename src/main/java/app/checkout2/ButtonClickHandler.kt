package app.checkout2

import android.view.View
import kotlin.jvm.internal.Ref

// This handler will bind click to the positive button the first time.
internal class ButtonClickHandler(
        private val dialog: RatingBottomSheet,
        private val initialized: Ref.BooleanRef
) : (View) -> Unit {

    /**
     * A new binder is made on each click, but all share initialized, so the positive button is
     * still bound only once.
     */
    override fun invoke(view: View) {
        RatingBottomSheet.handleClick(dialog, view, PositiveButtonBinder(initialized, dialog))
    }
}
