/*
 * A callback that restores the rating sheet's service-rating title and sets every star back to its
 * deselected image.
 */
package app.checkout2

import com.app.tgtg.R

class ResetStarsAction(private val host: RatingBottomSheet) : () -> Unit{
    override fun invoke() {
        host.binding.title.setText(host.context.getString(R.string.order_rating_bottomsheet_title_service_rating))
        host.stars.forEach {
            it.setImageResource(R.drawable.star_deselected)
        }
    }
}
