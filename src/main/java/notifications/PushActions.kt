package notifications

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

/** The push popup's confirmation: the system's notification settings. */
class PushConfirmAction(private val activity: NotificationSettingsActivity) : () -> Unit {
    override fun invoke() = activity.openSystemSettings()
}

class PushCancelAction(private val activity: NotificationSettingsActivity) : () -> Unit {
    override fun invoke() = activity.updateSwitch()
}

/** Closing the popup without an answer undoes the tap. */
class PushDismissAction(private val activity: NotificationSettingsActivity) : () -> Unit {
    override fun invoke() {
        if (activity.pushToggled) activity.updateSwitch()
    }
}
