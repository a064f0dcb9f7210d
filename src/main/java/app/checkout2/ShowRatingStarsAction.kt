/*
 * Moves the rating sheet from its intro to the star-rating step: each star gets a click listener,
 * the title changes, the intro views are hidden, the hint is shown and the root fades in.
 */
package app.checkout2

import android.view.View
import com.app.tgtg.R
import extensions.onClick

class ShowRatingStarsAction(private val owner: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        owner.stars.forEach { it.onClick(StarClickListener(owner)) }
        owner.binding.title.text =
            owner.context.getString(R.string.order_rating_bottomsheet_title_content_rating)

        owner.stars.forEach { it.visibility = View.VISIBLE }
        owner.binding.introImage.visibility = View.GONE
        owner.binding.introText.visibility = View.GONE
        owner.binding.introButton.visibility = View.GONE
        owner.binding.ratingHint.visibility = View.VISIBLE
        owner.binding.root.animate().alpha(1f).setDuration(250)
    }
}
