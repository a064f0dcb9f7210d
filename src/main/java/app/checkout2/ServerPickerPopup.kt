/*
 * Holds the views, server list and state of a server picker popup; clicks on triggerView go to a
 * TaggedClickListener built with this object and 8.
 */
package app.checkout2

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioGroup
import app.checkout.TaggedClickListener
import com.app.tgtg.model.remote.Server

class ServerPickerPopup(
    val activity: Activity,
    val triggerView: View,
) {
    var popupWindow: PopupWindow? = null
    var popupView: View? = null
    var servers: List<Server>? = null
    var confirmButton: Button? = null
    var cancelButton: Button? = null
    var serverGroup: RadioGroup? = null
    var lastShownTime = 0L
    var pendingIndex = 0

    init {
        triggerView.setOnClickListener(TaggedClickListener(this, 8))
    }

    /**
     * The checked radio button's id is the index into servers, so ids must match list positions.
     * The result is null when servers is null, while a null serverGroup, or no checked button
     * (-1), throws.
     */
    fun getSelectedServer(): Server? =
        servers?.get(serverGroup!!.checkedRadioButtonId)
}
