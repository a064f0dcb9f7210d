package surprisebags

import app.order.db.UserSession
import settings.UserSettings2

/** Whether the parcels feature tooltip still shows: until the user dismisses it, once per user. */
class ItemPresenter {
    private val key get() = UserSession.instance.userId + "_manufacturerFeatureTooltipDismissed"

    val showTooltip get() = !UserSettings2.usersettings.getBoolean(key, false)

    fun onTooltipDismissed() = UserSettings2.usersettings.edit().putBoolean(key, true).apply()
}
