/*
 * Shows the refund amount passed in the "refund" extra and sends the user's answer for the ticket
 * in the "ticketId" extra to the server. onCreate binds the views and wires the buttons. Accepting
 * calls selectRefundType with REFUND_TO_PAYMENT_METHOD. That request runs in lifecycleScope; on
 * success it shows a short confirmation toast and finishes, and on failure it shows a generic
 * error toast and the screen stays open. Clicks on the refuse button go to a ClickDispatcher built
 * with this activity.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.observers.ClickDispatcher
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import extensions.onClick
import kotlinx.coroutines.launch
import pricing.formatPrice
import repository.api

/** The refund a support ticket ("ticketId") offers ("refund"): take it or refuse it. */
class AutoRefundActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.auto_refund)
        findViewById<TextView>(R.id.title)!!.setText(R.string.auto_refund_title)
        findViewById<View>(R.id.backButton)!!.onClick { onBackPressed() }
        val refund = intent.getParcelableExtra<Price>("refund")
        // The formatted refund amount fills the placeholder in the auto_refund_description string.
        findViewById<TextView>(R.id.tvRefund)!!.text = getString(R.string.auto_refund_description, refund.formatPrice(1))
        findViewById<View>(R.id.btnAccept)!!.onClick { selectRefundType(RefundType.REFUND_TO_PAYMENT_METHOD) }
        findViewById<View>(R.id.btnRefuse)!!.setOnClickListener(ClickDispatcher(this, 7))
    }

    /**
     * Sends the chosen RefundType together with this activity's ticket id, then reports the
     * outcome with a toast.
     */
    fun selectRefundType(type: RefundType) {
        // lifecycleScope ties the request to this activity's lifecycle, so it runs no longer than
        // the activity.
        lifecycleScope.launch {
            // The ticket id is read inside runCatching. If the extra is missing, the !! throws
            // here and the error toast is shown instead of the app crashing.
            runCatching { api().chooseConsumerRefund(ConsumerRefundChoiceRequest(intent.getStringExtra("ticketId")!!, type)) }
                .onSuccess {
                    Toast.makeText(this@AutoRefundActivity, R.string.auto_refund_done, Toast.LENGTH_SHORT).show()
                    // The activity finishes only after a successful request, so a failed one
                    // leaves the screen open to try again.
                    finish()
                }
                .onFailure { Toast.makeText(this@AutoRefundActivity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show() }
        }
    }
}
