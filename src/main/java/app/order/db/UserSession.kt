package app.order.db

import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.google.gson.Gson
import java.io.IOException
import network.ApiClient
import retrofit2.HttpException
import session.SessionManager
import settings.Preferences

/** The signed-in user, their settings and the app settings, kept across starts in the usersettings preferences. */
class UserSession {
    private var user: UserData = load("user")
    private var userSettings: UserSettings = load("userSettings")
    var appSettings: AppSettings = load("appSettings")
        set(value) = save("appSettings", value).also { field = value }

    fun getUser() = user
    fun setUser(value: UserData) = save("user", value).also { user = value }
    fun getUserSettings() = userSettings
    fun setUserSettings(value: UserSettings) = save("userSettings", value).also { userSettings = value }

    val userId get() = user.userId

    /** The app settings, and the user's when signed in, from the backend; what fails to load stays as stored. */
    suspend fun loadSettings() {
        val api = ApiClient.shared().api
        try {
            appSettings = api.getAppSettings()
            if (SessionManager.accessToken != null) setUserSettings(api.getUserSettings())
        } catch (e: IOException) {
        } catch (e: HttpException) {
        }
    }

    fun isPanicActive() = appSettings.panicMessage != null

    fun shouldVerifyEmail() = user.userId != null && !user.userEmailVerified

    /** What was stored under the key, or an empty one. */
    private inline fun <reified T> load(key: String): T =
        Gson().fromJson(Preferences.usersettings.getString(key, null) ?: "{}", T::class.java)

    private fun save(key: String, value: Any) = Preferences.usersettings.edit().putString(key, Gson().toJson(value)).apply()

    companion object {
        @JvmField val instance = UserSession()
    }
}
