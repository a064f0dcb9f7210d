/*
 * Hides the careers card for the current user: it stores a per-user dismissal flag, logs the
 * dismissal, and passes the card's row to its row callback.
 */
package app.discover

import android.view.View
import analytics.Analytics
import analytics.AnalyticsEvent
import app.order.db.UserSession
import settings.Preferences

class DismissCareersHandler(private val card: DiscoverCareersCard) : (View) -> Unit {
    override fun invoke(it: View) {
        Preferences.usersettings.edit()
            .putBoolean(UserSession.instance.userId + "_careersCardDismissed", true).apply()
        Analytics.trackEventWithParam(
            AnalyticsEvent.ACTION_DISCOVER_CARD_DISMISSED,
            "Type",
            "Careers"
        )
        card.rowCallback(card.discoverRow)
    }
}
