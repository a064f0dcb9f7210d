/*
 * Holds the state of the code-entry screen. submitCode sends the address, the polling id and the
 * typed code to AuthPolling.api, then hands the answer to AuthPolling.signedIn. An HTTP error sets
 * codeError, and a connection error sets the shared polling state to FAILED.
 */
package com.app.tgtg.activities.login.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.services.user.AuthPolling
import java.io.IOException
import kotlinx.coroutines.launch
import retrofit2.HttpException

class EmailCodeAccessViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Both "email" and "pollingId" are required saved-state extras; the !! throws if either one is
     * absent.
     */
    val email = savedStateHandle.get<String>("email")!!
    private val pollingId = savedStateHandle.get<String>("pollingId")!!
    val hideKeyboard = MutableLiveData<Unit>()
    val codeError = MutableLiveData(false)
    val loading = MutableLiveData(false)

    /** A wrong code shows the code error; a failed connection ends the sign-in (AuthPolling FAILED). */
    fun submitCode(code: String) {
        hideKeyboard.value = Unit
        // The previous attempt's error is cleared before the new request, so it does not stay
        // visible while this one loads.
        codeError.value = false
        loading.value = true
        viewModelScope.launch {
            try {
                AuthPolling.signedIn(AuthPolling.api.authByRequestPin(AuthByRequestPinRequest(email, pollingId, code)))
            } catch (e: HttpException) {
                codeError.value = true
            } catch (e: IOException) {
                AuthPolling.pollingState.value = AuthPolling.State.FAILED
            }
            // Reached after a success and after either caught failure, so the progress bar hides
            // in those cases.
            loading.value = false
        }
    }
}
