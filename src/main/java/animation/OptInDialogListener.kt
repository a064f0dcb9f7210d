package animation

import com.app.tgtg.activities.login.optin.OptInActivity

/** The push popup's positive action on the opt-in screen. */
class OptInDialogListener(private val activity: OptInActivity) : () -> Unit {
    override fun invoke() = activity.onPushAccepted()
}
