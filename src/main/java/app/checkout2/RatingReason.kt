package app.checkout2

import androidx.annotation.StringRes
import com.app.tgtg.R

/** What went wrong with an order, as the rating sheet offers it. */
enum class RatingReason(val key: String, @StringRes val textResId: Int) {
    POOR_QUALITY("poor_quality", R.string.order_rating_reason_poor_quality),
    TOO_LITTLE("too_little", R.string.order_rating_reason_too_little),
    UNFRIENDLY_STAFF("unfriendly_staff", R.string.order_rating_reason_unfriendly_staff),
    LONG_WAIT("long_wait", R.string.order_rating_reason_long_wait)
}
