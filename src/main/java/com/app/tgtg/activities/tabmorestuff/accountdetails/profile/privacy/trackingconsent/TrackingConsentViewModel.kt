package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import models.ConsentState
import settings.UserSettings

/** The tracking the user consents to; marketing consent is what lets events reach the marketing SDK (settings.UserSettings). */
class TrackingConsentViewModel : ViewModel() {
    @JvmField val consentLiveData = MutableLiveData(ConsentState(true, isAccepted()))

    /** Whether marketing consent is given already. */
    fun isAccepted() = UserSettings.consentSettings().hasBrazeConsent

    fun acceptAll() {
        consentLiveData.value = ConsentState(true, true)
    }

    /** [acceptAll] as the consent dialog names it. */
    fun grantAll() = acceptAll()

    fun setMarketing(consent: Boolean) {
        consentLiveData.value = ConsentState(true, consent)
    }

    fun shouldSync() = consentLiveData.value!!.marketing != isAccepted()

    fun requiresSync() = shouldSync()

    fun sync() = UserSettings.setBrazeConsent(consentLiveData.value!!.marketing)
}
