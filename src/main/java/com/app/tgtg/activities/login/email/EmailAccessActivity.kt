/*
 * Sign-in by e-mail. The keyboard's Done action or the continue button calls submit. submit trims
 * the text and checks it against Android's Patterns.EMAIL_ADDRESS. An invalid address only shows
 * the error row. A valid one hides the keyboard, shows the progress bar and calls authenticate.
 * The activity observes the view model's navigation events, and each error Event is shown once
 * through DisplayUtils.showError.
 */
package com.app.tgtg.activities.login.email

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import app.databinding.EmailAccessBinding
import app.observers.DispatchingObserver
import base.BaseActivity
import listeners.TaggedListener
import listeners.SharedFocusListener
import livedata.observeEvent
import util.DisplayUtils

/** Sign in or sign up by e-mail: the address is checked, then the backend says which step follows. */
class EmailAccessActivity : BaseActivity() {
    /**
     * Nullable but set first thing in onCreate; the !! reads below rely on that.
     */
    @JvmField var binding: EmailAccessBinding? = null
    private val viewModel: EmailAccessViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmailAccessBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.emailInput.onFocusChangeListener = SharedFocusListener(this, 2)
        // Returns true, consuming the action, only for IME_ACTION_DONE; other actions get the
        // default handling.
        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) submit() }
        }
        binding.btnContinue.setOnClickListener { submit() }
        binding.btnBack.setOnClickListener { onBackPressed() }
        viewModel.navigation.observe(this, DispatchingObserver(this, 5))
        viewModel.error.observeEvent(this) { DisplayUtils.showError(this, it) }
        addDisposable(eventStream.subscribe(TaggedListener(this, 4)))
    }

    private fun submit() {
        val email = binding!!.emailInput.text.toString().trim()
        // An address such as "a@b" with spaces around it is trimmed first. One that still fails
        // the pattern shows the error and sends no request.
        if (!isValidEmail(email)) return showEmailError(true)
        DisplayUtils.hideKeyboard(this)
        binding!!.progressBar.visibility = View.VISIBLE
        viewModel.authenticate(email)
    }

    fun showEmailError(show: Boolean) {
        binding!!.emailError.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun isValidEmail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
