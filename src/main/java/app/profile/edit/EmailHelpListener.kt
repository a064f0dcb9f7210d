package app.profile.edit

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import navigation.ItemDetailLauncher

/** The e-mail error popup's "need help": the help desk. */
class EmailHelpListener(private val activity: EditDataActivity) : () -> Unit {
    override fun invoke() = ItemDetailLauncher.openHelp(activity)
}
