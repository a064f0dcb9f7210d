package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import app.checkout.ChangeObserver
import app.databinding.EditDataBinding
import app.observers.ObserverDispatcher
import app.util.EmailChangeAction
import base.BaseActivity
import com.app.tgtg.R
import extensions.onClick
import utils.TextWatcherWrapper

/** Edits the user's name and phone; a new e-mail address waits for its confirmation (ObserverDispatcher shows the states). */
class EditDataActivity : BaseActivity() {
    val viewModel: EditDataViewModel by viewModels()
    lateinit var binding: EditDataBinding
    private val user get() = viewModel.userSession.getUser()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title.setText(R.string.profile_edit_title)
        binding.toolbar.backButton.onClick { onBackPressed() }
        binding.nameInput.setText(user.name)
        binding.phoneInput.setText(user.phoneNumber)
        for (input in listOf(binding.nameInput, binding.phoneInput, binding.emailInput)) {
            input.addTextChangedListener(TextWatcherWrapper { updateSaveState() })
        }
        binding.saveButton.onClick { save() }
        binding.cancelEmailBtn.onClick { viewModel.changeEmail(user.email.orEmpty(), EmailChangeAction.CHANGE_CANCELLED) }
        binding.checkEmailBtn.onClick { viewModel.checkVerification() }
        viewModel.emailSettings.observe(this, ObserverDispatcher(this, 10))
        viewModel.emailResult.observe(this, ChangeObserver(this, 8))
        viewModel.saved.observe(this) {
            Toast.makeText(this, if (it) R.string.profile_edit_saved else R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            updateSaveState()
        }
        viewModel.updateEmailState(1)
    }

    private fun text(input: EditText) = input.text.toString().trim()

    private fun save() {
        if (text(binding.nameInput) != user.name.orEmpty() || text(binding.phoneInput) != user.phoneNumber.orEmpty()) {
            viewModel.saveUser(text(binding.nameInput), text(binding.phoneInput))
        }
        if (text(binding.emailInput) != user.email.orEmpty()) viewModel.updateEmailState(2)
    }

    fun fillCurrentEmail(email: String) = binding.emailInput.setText(email)

    /** Asks for [email] as the new address; the server mails it a confirmation. */
    fun openVerification(email: String) = viewModel.changeEmail(email, EmailChangeAction.CHANGE_REQUESTED)

    fun resetEmailEdit() = binding.emailInput.setText(user.email)

    fun updateSaveState() {
        binding.saveButton.isEnabled = text(binding.nameInput) != user.name.orEmpty() ||
            text(binding.phoneInput) != user.phoneNumber.orEmpty() || text(binding.emailInput) != user.email.orEmpty()
    }
}
