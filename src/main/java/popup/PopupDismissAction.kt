package popup

import android.view.View
import android.widget.PopupWindow
import app.checkout2.ConfirmPopupBuilder
import callback.ActionConsumer

/** The confirm popup's positive button (kind 1): confirms, runs the action, then closes the popup. */
class PopupDismissAction(private val builder: ConfirmPopupBuilder, private val popup: PopupWindow, private val kind: Int) : ActionConsumer<View> {
    override fun accept(value: View) {
        builder.confirmed = true
        builder.positiveAction?.invoke()
        if (builder.dismissOnAction && !builder.keepOpen) popup.dismiss()
    }
}
