/*
 * Moves the rating card's footer icon and text by the given offset plus 12 dp.
 */
package app.discover

import util.DisplayUtils

class FooterOffsetRunnable(val holder: DiscoverRatingCard, val offsetY: Float) : Runnable {
    override fun run() {
        holder.card.footerIcon.translationY =
            offsetY + DisplayUtils.dpToPx(12)
        holder.card.footerText.translationY =
            offsetY + DisplayUtils.dpToPx(12)
    }
}
