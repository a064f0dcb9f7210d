/*
 * Sign-up screen for a new e-mail address. The user picks a country from a popup and can open the
 * terms page, and accepting calls viewModel.signUp. The country list and navigation reach the
 * screen through observers. Errors arrive as one-shot events and are shown once each.
 */
package com.app.tgtg.activities.login.terms

import android.os.Bundle
import androidx.activity.viewModels
import app.checkout2.CountryPopup
import app.observers.ActivityObserver
import app.observers.ObserverDispatcher
import app.order.db.UserSession
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import databinding.TermsAccessBinding
import livedata.observeEvent
import navigation.ItemDetailLauncher
import util.DisplayUtils

/** The sign-up step of a new e-mail address: the user's country and the terms, accepted by signing up. */
class TermsAccessActivity : BaseActivity() {
    @JvmField var binding: TermsAccessBinding? = null
    @JvmField var countryPopup: CountryPopup? = null
    val viewModel: TermsAccessViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TermsAccessBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.tvCountry.setOnClickListener { countryPopup?.showAtCenter(it) }
        binding.tvTerms.setOnClickListener {
            // When the settings carry no terms URL, the tap does nothing.
            UserSession.instance.appSettings.termsUrl?.let { ItemDetailLauncher.openWebPage(this, "termsAndConditions", it, R.string.terms_access_terms) }
        }
        // signUp reads selectedCountry with !!, so a country must already be chosen when Accept is
        // pressed.
        binding.btnAccept.setOnClickListener { viewModel.signUp() }
        binding.btnBack.setOnClickListener { onBackPressed() }
        viewModel.countries.observe(this, ActivityObserver(this, 3))
        viewModel.navigation.observe(this, ObserverDispatcher(this, 3))
        viewModel.error.observeEvent(this) { DisplayUtils.showError(this, it) }
    }

    fun showCountry(country: Country?) {
        // A null country clears the field.
        binding!!.tvCountry.text = country?.getDisplayName()
    }
}
