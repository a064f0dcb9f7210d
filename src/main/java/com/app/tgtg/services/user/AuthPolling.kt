package com.app.tgtg.services.user

import androidx.lifecycle.MutableLiveData
import app.order.db.UserSession
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.ApiClient
import session.SessionManager

/**
 * The e-mail sign-in under way: after the backend has mailed the user, it polls until the sign-in is
 * confirmed (the backend answers non-2xx while it waits), unless the code the user types signs in first.
 */
class AuthPolling {
    enum class State { IDLE, POLLING, SUCCESS, FAILED }

    companion object {
        @JvmField val pollingState = MutableLiveData(State.IDLE)
        private var job: Job? = null

        val api get() = ApiClient.shared().api

        fun start(email: String, pollingId: String) {
            job?.cancel()
            pollingState.value = State.POLLING
            job = MainScope().launch {
                try {
                    while (true) {
                        delay(3000L)
                        val response = api.authByRequestPollingId(AuthByRequestPollingIdRequest(email, pollingId))
                        val login = response.body()
                        if (response.isSuccessful && login != null) return@launch signedIn(login)
                    }
                } catch (e: java.io.IOException) {
                    pollingState.value = State.FAILED
                }
            }
        }

        /** Keeps the session of [login], loads the settings and ends the polling. */
        suspend fun signedIn(login: LoginResponse) {
            SessionManager.accessToken = login.accessToken
            SessionManager.sessionStore.write(login.refreshToken)
            UserSession.instance.setUser(login.user)
            UserSession.instance.loadSettings()
            job?.cancel()
            pollingState.value = State.SUCCESS
        }

        fun stop() {
            job?.cancel()
            pollingState.value = State.IDLE
        }
    }
}
