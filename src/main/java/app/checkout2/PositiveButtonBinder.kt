/*
 * Binds the positive button's click handler at most once per shared flag; the flag is set before
 * binding, so later calls do nothing.
 */
package app.checkout2

import extensions.setSafeClickListener as bindClick
import kotlin.jvm.internal.Ref

internal class PositiveButtonBinder(
        private val bound: Ref.BooleanRef,
        private val dialog: RatingBottomSheet
) : (() -> Unit) {

    override fun invoke() {
        // Bind the positive button only once
        if (!bound.element) {
            bound.element = true
            dialog.binding.btnPositive.bindClick(PositiveClickHandler(dialog))
        }
    }
}
