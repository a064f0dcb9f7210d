/*
 * Runs the screen where the user types the mailed sign-in code. It shows the address held by the
 * view model and mirrors its codeError and loading flags as view visibility. It also watches the
 * shared AuthPolling state, so a SUCCESS, whether it came from typing the code or from polling,
 * moves to the opt-in screen.
 */
package com.app.tgtg.activities.login.email

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import app.checkout.ChangeObserver
import app.signup.SignupTracker
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.services.user.AuthPolling

/** The mailed code is typed here (input.InputFragment), or the polling signs in when the sign-in is confirmed. */
class EmailCodeAccessActivity : BaseActivity() {
    val signupTracker = SignupTracker()
    private val viewModel: EmailCodeAccessViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.email_code_access)
        // The address comes from the view model's required "email" extra, so the launching intent
        // must carry it.
        findViewById<TextView>(R.id.tvDescription)!!.text = getString(R.string.email_code_description, viewModel.email)
        findViewById<View>(R.id.btnBack)!!.setOnClickListener { onBackPressed() }
        viewModel.codeError.observe(this) { findViewById<View>(R.id.codeError)!!.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.loading.observe(this) { findViewById<View>(R.id.progressBar)!!.visibility = if (it) View.VISIBLE else View.GONE }
        // Registered before ChangeObserver, which tracks a success and then resets the state to IDLE.
        AuthPolling.pollingState.observe(this) { if (it == AuthPolling.State.SUCCESS) signedIn() }
        AuthPolling.pollingState.observe(this, ChangeObserver(this, 2))
    }

    /**
     * finishAffinity closes this screen and the earlier sign-in screens of the task, so Back
     * cannot return into the sign-in flow.
     */
    private fun signedIn() {
        startActivity(Intent(this, OptInActivity::class.java))
        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        finishAffinity()
    }

    override fun onDestroy() {
        // isFinishing is false when the activity is rebuilt for a configuration change, so a
        // rotation keeps the polling alive; only a real exit stops it.
        if (isFinishing) AuthPolling.stop()
        super.onDestroy()
    }
}
