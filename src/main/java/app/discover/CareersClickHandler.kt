/*
 * Opens the signed-in user's careers link in an external viewer when the careers card is tapped,
 * logging an analytics event first; nothing happens when the user has no link.
 */
package app.discover

import android.content.Intent
import android.net.Uri
import android.view.View
import analytics.Analytics
import analytics.AnalyticsEvent
import app.order.db.UserSession
import base.BaseActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

class CareersClickHandler(private val card: DiscoverCareersCard) : (View) -> Unit {
    override fun invoke(it: View) {
        // The card must sit inside a BaseActivity, or this cast throws.
        val activity = FragmentComponentManager.findActivity(card.context) as BaseActivity
        val careersUrl: String? = UserSession.instance.getUser().careersUrl
        if (careersUrl != null) {
            Analytics.trackEvent(AnalyticsEvent.ACTION_CAREERS)
            val launchBrowserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(careersUrl))
            activity.startActivity(launchBrowserIntent)
        }
    }
}
