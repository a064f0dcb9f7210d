package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.db.UserSession
import app.profile.email.EmailResult
import app.profile.email.EmailSettingsState
import app.util.EmailChangeAction
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import kotlinx.coroutines.launch
import repository.api

/** Editing the user's name and phone, and changing and confirming their e-mail address. */
class EditDataViewModel(@JvmField val userSession: UserSession) : ViewModel() {
    @JvmField val emailSettings = MutableLiveData<EmailSettingsState>()
    val emailResult = MutableLiveData<EmailResult>()
    val saved = MutableLiveData<Boolean>()

    fun updateEmailState(result: Int) {
        viewModelScope.launch {
            runCatching { api().getEmailStatus() }.onSuccess { emailSettings.value = EmailSettingsState(it, result) }
        }
    }

    /** Asks for [email] as the user's address ([action] says why); the status is read again before the result. */
    fun changeEmail(email: String, action: EmailChangeAction) {
        viewModelScope.launch {
            val done = runCatching {
                api().requestEmailChange(EmailChangeRequest(email))
                emailSettings.value = EmailSettingsState(api().getEmailStatus(), 1)
            }.isSuccess
            emailResult.value = EmailResult(done, action)
        }
    }

    /** Reads the user again, to learn whether their address is confirmed now. */
    fun checkVerification() {
        viewModelScope.launch {
            val done = runCatching { userSession.setUser(api().getUserSettingsUser()) }.isSuccess
            emailResult.value = EmailResult(done, EmailChangeAction.VERIFICATION_CHECKED)
        }
    }

    fun saveUser(name: String, phone: String) {
        viewModelScope.launch {
            saved.value = runCatching {
                userSession.setUser(api().updateUser(userSession.getUser().copy(name = name, phoneNumber = phone)))
            }.isSuccess
        }
    }
}
