/*
 * Backs the sign-up screen. It offers every ISO country sorted by display name. signUp registers
 * the address with the chosen country's code, marks a sign-up as ongoing, starts AuthPolling with
 * the returned polling id and navigates to the code screen, passing the two extras that screen
 * requires.
 */
package com.app.tgtg.activities.login.terms

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.services.user.AuthPolling
import event.Event
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import navigation.NavigateEvent
import navigation.NavigationEvent
import settings.Preferences

class TermsAccessViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    private val email = savedStateHandle.get<String>("email")!!
    /**
     * Built once per view model; each ISO code becomes a Country, and the list is then ordered by
     * its display name.
     */
    val countries = MutableLiveData(Locale.getISOCountries().map { Country(it) }.sortedBy { it.getDisplayName() }.toCollection(ArrayList()))
    @JvmField var selectedCountry: Country? = null
    val navigation = MutableLiveData<NavigationEvent>()
    val error = MutableLiveData<Event<Throwable>>()

    /** Signs the address up in the chosen country; the backend mails a code, as for a log-in. */
    fun signUp() = viewModelScope.launch {
        try {
            val answer = AuthPolling.api.signUpByEmail(SignUpByEmailRequest(email, selectedCountry!!.isoCode))
            // The flag is written with apply, which saves it in the background without blocking.
            Preferences.appsettings.edit().putBoolean("emailSignupOngoing", true).apply()
            // Polling is started before navigating, so the code screen finds it already running
            // and can react to its SUCCESS.
            AuthPolling.start(email, answer.pollingId!!)
            navigation.value = NavigateEvent(EmailCodeAccessActivity::class.java, bundleOf("email" to email, "pollingId" to answer.pollingId))
        } catch (e: Exception) {
            // Cancellation is rethrown, so clearing viewModelScope ends the coroutine instead of
            // showing a cancellation as an error.
            if (e is CancellationException) throw e
            error.value = Event(e)
        }
    }
}
