package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.checkout2.ConfirmPopupBuilder
import app.order.db.UserSession
import base.BaseActivity
import listeners.TaggedCallback
import com.app.tgtg.R
import com.app.tgtg.activities.main.StartActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import extensions.onClick
import kotlinx.coroutines.launch
import repository.api
import session.SessionManager

/**
 * Privacy: the tracking consent, a copy of the user's data (mailed to them) and deleting the account.
 * Started with "requestData" it is the data request's page, which ends with result 1338 once the request is sent.
 */
class PrivacyActivity : BaseActivity() {
    private val requestData = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TaggedCallback(this, 3)::onActivityResult)
    private val session get() = UserSession.instance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy)
        findViewById<TextView>(R.id.title)!!.setText(R.string.privacy_title)
        findViewById<View>(R.id.backButton)!!.onClick { onBackPressed() }
        if (intent.getBooleanExtra("requestData", false)) {
            findViewById<View>(R.id.menu)!!.visibility = View.GONE
            findViewById<View>(R.id.requestLayout)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRequestDescription)!!.text = getString(R.string.privacy_request_data_description, session.getUser().email)
            findViewById<View>(R.id.btnRequestData)!!.onClick {
                call({ api().exportUserData(it, ExportUserRequest(session.getUser().email)) }) {
                    setResult(1338)
                    finish()
                }
            }
        } else {
            findViewById<View>(R.id.trackingItem)!!.onClick { startActivity(Intent(this, TrackingConsentActivity::class.java)) }
            findViewById<View>(R.id.requestDataItem)!!.onClick {
                requestData.launch(Intent(this, PrivacyActivity::class.java).putExtra("requestData", true))
            }
            findViewById<View>(R.id.deleteAccountItem)!!.onClick { confirmDelete() }
        }
    }

    private fun confirmDelete() {
        val popup = ConfirmPopupBuilder(this)
        popup.setTitle(R.string.privacy_delete_account_title)
        popup.setMessage(R.string.privacy_delete_account_description)
        popup.setPositiveText(R.string.privacy_delete_account_button)
        popup.setNegativeText(R.string.generic_cancel)
        popup.useWarningStyle()
        popup.positiveAction = {
            call({ api().deleteUser(it, DeleteUserRequest()) }) {
                SessionManager.end()
                session.setUser(UserData())
                // The start leads a user without a session to sign-in.
                startActivity(Intent(this, StartActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }
        popup.show()
    }

    /** Runs [request] for the signed-in user, then [done]; a failure is told. */
    private fun call(request: suspend (String) -> Any, done: () -> Unit) {
        val userId = session.userId ?: return
        lifecycleScope.launch {
            runCatching { request(userId) }.onSuccess { done() }
                .onFailure { Toast.makeText(this@PrivacyActivity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show() }
        }
    }
}
