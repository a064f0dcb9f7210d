package app.model

import androidx.annotation.StringRes
import com.app.tgtg.R

/** What went well with an order, as the rating sheet offers it. */
enum class HappyRatingReason(@JvmField val key: String, @StringRes val textRes: Int) {
    GREAT_FOOD("great_food", R.string.order_rating_reason_great_food),
    GOOD_VALUE("good_value", R.string.order_rating_reason_good_value),
    FRIENDLY_STAFF("friendly_staff", R.string.order_rating_reason_friendly_staff),
    EASY_PICKUP("easy_pickup", R.string.order_rating_reason_easy_pickup)
}
