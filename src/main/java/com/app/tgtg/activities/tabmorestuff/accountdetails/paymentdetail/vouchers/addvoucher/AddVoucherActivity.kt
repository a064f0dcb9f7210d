/*
 * Lets the user type a voucher code and submit it. The add button and the keyboard's done action
 * both trim the text and show an error for a blank code; otherwise they pass the code to the view
 * model. Its added result either closes the screen with RESULT_OK or shows an error. The field is
 * prefilled from the saved state key "code", and editing it hides any shown error. Back opens the
 * main screen when this is the only activity in the task.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.viewModels

import base.BaseActivity
import app.databinding.AddVoucherBinding
import click.ActionClickListener
import util.DisplayUtils
import navigation.Navigation
import utils.TextWatcherWrapper

import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity

class AddVoucherActivity : BaseActivity() {
    private lateinit var binding: AddVoucherBinding
    private var textWatcherAdded = false
    private val viewModel: AddVoucherViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AddVoucherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing "code" entry leaves the field empty rather than null.
        val code = viewModel.savedStateHandle.get<String>("code") ?: ""

        (binding.toolbar.title as TextView).setText(R.string.payment_methods_add_voucher_button)
        binding.codeInput.setText(code)
        binding.codeInput.setHint(R.string.voucher_add_title)
        binding.descriptionText.setText(R.string.voucher_add_voucher_description)
        // Suggestions are off so the keyboard does not propose or replace words in the code.
        binding.codeInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.codeInput.isFocusableInTouchMode = true
        binding.codeInput.isFocusable = true

        binding.addButton.setOnClickListener(ActionClickListener {
            // Because of the trim, input of only spaces such as "  " counts as empty and never
            // reaches the view model.
            val voucherCode = binding.codeInput.text.toString().trim()
            if (voucherCode.isEmpty()) {
                showErrorMessage(R.string.voucher_add_title)
            }
            else viewModel.addVoucher(voucherCode)
        })
        (binding.toolbar.backButton as ImageButton).setOnClickListener(ActionClickListener { onBackPressed() })
        binding.codeInput.setOnEditorActionListener { _, actionId, _ ->
            // The keyboard's done action submits the code like the add button
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // performClick runs the add button's listener, so both paths share the same empty
                // check.
                binding.addButton.performClick()
                true
            } else {
                // Returning false leaves other editor actions to the default handling.
                false
            }
        }

        // The flag keeps one watcher on the field, and any edit hides the error text again.
        if (!textWatcherAdded) {
            textWatcherAdded = true
            binding.codeInput.addTextChangedListener(TextWatcherWrapper {
                binding.errorText.visibility = View.GONE
            })
        }

        DisplayUtils.setWindowColor(window, this, android.R.color.white)

        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Focus the code field and open the keyboard once the screen has settled
        Handler(Looper.getMainLooper()).postDelayed({
            binding.codeInput.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(binding.codeInput, InputMethodManager.SHOW_IMPLICIT)
        }, 500L)
    }

    override fun onBackPressed() {
        // True when no activity sits below this one in the task, so plain back would leave the
        // app.
        if (isTaskRoot) {
            // Nothing to go back to, so open the main screen instead
            val intent = Intent(this, MainActivity::class.java)
                .putExtra("DESTINATION", Navigation.NavigationTarget.DEFAULT)
                .putExtra("ACTION", Navigation.NavigationAction.NONE)
                .putExtra("FILTER", null as Parcelable?)
                .putExtra("TOKEN", null as String?)
            startActivity(intent)
            // Forward-style slide here, back-style slide in the else branch.
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            finish()
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
        // Runs after either branch.
        DisplayUtils.resetNavigation(this)
        finish()
    }

    private fun observeViewModel() {
        // The view model outlives rotation, so observing again redelivers the last value; a stored
        // false shows the error again.
        viewModel.added.observe(this) { added ->
            if (added) {
                // Tells the screen that started this one that a voucher was added.
                setResult(RESULT_OK)
                finish()
            } else showErrorMessage(R.string.voucher_add_error)
        }
    }

    private fun showErrorMessage(messageResId: Int) {
        binding.errorText.text = resources.getString(messageResId)
        // Undoes the hide done by the text watcher.
        binding.errorText.visibility = View.VISIBLE
    }
}
