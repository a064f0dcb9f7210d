package app.checkout2

import android.view.View

/** "Send" on the rating sheet's tags page. */
class PositiveClickHandler(private val sheet: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) = sheet.submitRating()
}
