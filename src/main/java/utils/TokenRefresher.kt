package utils

import com.app.tgtg.model.remote.RefreshToken
import com.app.tgtg.model.remote.RefreshTokenResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import network.ApiClient
import session.SessionManager

/** Refreshes the access token with the stored refresh token, one refresh at a time; the caller then runs its call once more. */
object TokenRefresher {
    private val lock = Mutex()

    /** Waits for a refresh in progress, so that the next call carries the current token. */
    suspend fun waitForRefresh() = lock.withLock {}

    /** False when no refresh token is stored or the server refuses it (a refused one ends the session). */
    suspend fun refresh(): Boolean = lock.withLock {
        val token = SessionManager.sessionStore.read() ?: return false
        val response = ApiClient.shared().api.refreshAuthToken(RefreshToken(token))
        val result = response.body()
        if (response.code() == 401) SessionManager.end()
        if (!response.isSuccessful || result == null) return false
        store(result)
        true
    }

    fun store(result: RefreshTokenResult) {
        SessionManager.accessToken = result.accessToken
        SessionManager.sessionStore.write(result.refreshToken)
    }
}
