package surprisebags

import app.order.db.UserSession
import settings.Preferences

/** Whether the parcels feature tooltip still shows: until the user dismisses it, once per user. */
class ItemPresenter {
    private val key get() = UserSession.instance.userId + "_manufacturerFeatureTooltipDismissed"

    val showTooltip get() = !Preferences.usersettings.getBoolean(key, false)

    fun onTooltipDismissed() = Preferences.usersettings.edit().putBoolean(key, true).apply()
}
