/*
 * Handles confirming a third-party payment cancel: it notifies the listener or host activity,
 * tracks the event, then dismisses the waiting dialog.
 */
package app.checkout2

import android.os.Handler
import analytics.Analytics
import analytics.AnalyticsEvent
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity

internal class CancelOrderAction(
        private val fragment: WaitForThirdPartyDialog,
        private val orderId: String?
) : (() -> Unit) {
    override fun invoke() {
        // With no dialog, nothing runs: no callback and no tracking.
        val dialog = fragment.dialog ?: return
        val listener = fragment.listener
        if (listener != null) {
            listener.onCancel(orderId)
        } else {
            // Only these two activity types react; the donation dismissal is posted on a Handler
            // to run 500 ms later.
            when (val activity = fragment.activity) {
                is ItemViewActivity -> activity.onCancel(orderId)
                is DonationActivity ->
                    Handler().postDelayed({ activity.dismissEmbeddedPayment() }, 500)
            }
        }
        Analytics.tracker.track(AnalyticsEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT, "Order_Id", orderId ?: "")
        dialog.dismiss()
    }
}
