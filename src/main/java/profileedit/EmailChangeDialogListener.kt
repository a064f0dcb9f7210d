package profileedit

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/** The pending-change popup's confirmation: the address typed replaces the pending one. */
class EmailChangeDialogListener(private val activity: EditDataActivity) : () -> Unit {
    override fun invoke() = activity.openVerification(activity.binding.emailInput.text.toString())
}
