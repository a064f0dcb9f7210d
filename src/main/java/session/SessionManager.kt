package session

import settings.Preferences
import utils.TokenRefresher

/** The signed-in session's tokens, kept across starts in the usersettings preferences. */
class SessionManager {
    /** One stored token. */
    class TokenStore(private val key: String) {
        fun read(): String? = Preferences.usersettings.getString(key, null)

        fun write(token: String?) = Preferences.usersettings.edit().putString(key, token).apply()
    }

    companion object {
        @JvmField val sessionStore = TokenStore("refreshToken")
        private val accessTokenStore = TokenStore("accessToken")

        @JvmStatic var accessToken: String?
            get() = accessTokenStore.read()
            set(value) = accessTokenStore.write(value)

        /** Ends the session: the tokens are dropped, as when the backend refuses the refresh token (spent). */
        fun end() {
            accessToken = null
            sessionStore.write(null)
        }

        suspend fun refreshSession() = TokenRefresher.waitForRefresh()

        suspend fun refreshAfterUnauthorized() = TokenRefresher.refresh()
    }
}
