/*
 * After the rating card's first layout, shifts its offset views and footer by the header height
 * minus the footer height, each after a half-second delay on the main thread.
 */
package app.discover

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

class DiscoverLayoutListener(val view: View, val holder: DiscoverRatingCard) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the shift runs once, even though later layouts fire again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val footerAdjustment =
            (holder.card.header.height - holder.card.footer.height).toFloat()
        for (offsetView in holder.offsetViews) {
            Handler(Looper.getMainLooper()).postDelayed(
                TranslateYRunnable(
                    offsetView,
                    footerAdjustment
                ), 500
            )
        }
        Handler(Looper.getMainLooper()).postDelayed(
            FooterOffsetRunnable(
                holder,
                footerAdjustment
            ), 500
        )
    }
}
