package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import android.os.Bundle
import androidx.activity.viewModels
import app.checkout2.ConfirmPopupBuilder
import app.databinding.TrackingConsentBinding
import app.databinding.TrackingConsentBindingImpl
import app.observers.ClickDispatcher
import base.BaseActivity
import listeners.SharedClickListener
import com.app.tgtg.R
import consentmodel.ConsentCategory
import extensions.onClick

/** Which tracking the user consents to: accept all, or keep the selection of the switches. */
class TrackingConsentActivity : BaseActivity() {
    val viewModel: TrackingConsentViewModel by viewModels()
    private lateinit var binding: TrackingConsentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrackingConsentBindingImpl(null, layoutInflater.inflate(R.layout.tracking_consent, null, false))
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.acceptAllButton.setOnClickListener(ClickDispatcher(this, 5))
        binding.allowSelectionButton.onClick {
            if (viewModel.shouldSync()) viewModel.sync()
            close()
        }
        binding.closeButton.onClick { close() }
        binding.marketingSwitch.setOnCheckedChangeListener { button, checked -> if (button.isPressed) viewModel.setMarketing(checked) }
        binding.marketingReadMore.setOnClickListener(SharedClickListener(this, 8))
        binding.necessaryReadMore.onClick {
            showConsentCategory(ConsentCategory("NECESSARY", R.string.privacy_tracking_consent_necessary_header, R.string.privacy_tracking_consent_necessary_detail_description, emptyList()))
        }
    }

    /** Shows the switches as the consent now is. */
    fun updateToggles() = binding.executePendingBindings()

    fun close() {
        finish()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    /** What [category] is, and its partners. */
    fun showConsentCategory(category: ConsentCategory) {
        val popup = ConfirmPopupBuilder(this)
        popup.setTitle(category.header)
        popup.message = getString(category.detail) + category.partners.joinToString("") { "\n• " + it.name }
        popup.setPositiveText(R.string.generic_ok)
        popup.show()
    }
}
