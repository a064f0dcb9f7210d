package app.checkout2

import android.view.View

/**
 * Star click handler: animates the tapped star, then advances the rating sheet.
 */
class StarClickListener(private val owner: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(v: View) {
        owner.animateStar(v, NextStepAfterStarAction(owner))
    }
}
