/*
 * Sends a support message about the order and topic passed in "entryData". A blank message is not
 * sent. Otherwise a ticket is created on lifecycleScope. If the reply carries both a ticketId and
 * a refund, the refund choice opens with both; if not, a confirmation toast shows. Either way the
 * screen returns RESULT_OK and closes. On failure only an error toast shows, so the typed message
 * stays for another try.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import extensions.onClick
import kotlinx.coroutines.launch
import repository.api
import support.ContactUsEntry

/** A message to customer support ("entryData": the order and topic it is about); a refund the ticket offers at once opens the refund choice. */
class ContactUsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contact_us)
        // The entry may be null; the request then sends a null orderId and topic, and the about
        // line is empty.
        val entry = intent.getParcelableExtra<ContactUsEntry>("entryData")
        findViewById<TextView>(R.id.title)!!.setText(R.string.contact_us_title)
        findViewById<View>(R.id.backButton)!!.onClick { onBackPressed() }
        findViewById<TextView>(R.id.tvAbout)!!.text = entry?.order?.itemName
        val message = findViewById<EditText>(R.id.messageInput)!!
        findViewById<View>(R.id.btnSend)!!.onClick {
            // Whitespace-only input counts as blank.
            if (message.text.isBlank()) return@onClick
            // The request is cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                // runCatching turns any thrown exception, such as a network or HTTP error, into
                // the onFailure branch.
                runCatching { api().createConsumerSupportTicket(ConsumerSupportRequest(message.text.toString(), entry?.order?.orderId, entry?.topic)) }
                    .onSuccess {
                        if (it.ticketId != null && it.refund != null) {
                            startActivity(Intent(this@ContactUsActivity, AutoRefundActivity::class.java).putExtra("ticketId", it.ticketId).putExtra("refund", it.refund))
                        } else Toast.makeText(this@ContactUsActivity, R.string.contact_us_sent, Toast.LENGTH_SHORT).show()
                        // Finishing after starting AutoRefundActivity means Back from the refund
                        // choice does not return to this form.
                        setResult(RESULT_OK)
                        finish()
                    }
                    .onFailure { Toast.makeText(this@ContactUsActivity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
