/*
 * Sends the address to authByEmail and turns the answer into a NavigateEvent. The state "TERMS"
 * goes to TermsAccessActivity with the e-mail. Any other state clears "emailSignupOngoing", starts
 * AuthPolling and opens EmailCodeAccessActivity with the e-mail and pollingId. A failure posts an
 * error Event and then an empty NavigationEvent.
 */
package com.app.tgtg.activities.login.email

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.services.user.AuthPolling
import event.Event
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import navigation.NavigateEvent
import navigation.NavigationEvent
import settings.Preferences

class EmailAccessViewModel : ViewModel() {
    val navigation = MutableLiveData<NavigationEvent>()
    val error = MutableLiveData<Event<Throwable>>()

    /** A known address gets a mailed code (and polling), a new one goes on to the terms and sign-up. */
    fun authenticate(email: String) = viewModelScope.launch {
        try {
            val answer = AuthPolling.api.authByEmail(EmailAuthenticateRequest(email))
            navigation.value = if (answer.state == "TERMS") {
                NavigateEvent(TermsAccessActivity::class.java, bundleOf("email" to email))
            } else {
                Preferences.appsettings.edit().putBoolean("emailSignupOngoing", false).apply()
                // A non-TERMS answer without a pollingId throws here; the catch below reports it
                // as an error.
                AuthPolling.start(email, answer.pollingId!!)
                NavigateEvent(EmailCodeAccessActivity::class.java, bundleOf("email" to email, "pollingId" to answer.pollingId))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that clearing the ViewModel's scope is not reported as a
            // sign-in error.
            if (e is CancellationException) throw e
            error.value = Event(e)
            navigation.value = NavigationEvent()
        }
    }
}
