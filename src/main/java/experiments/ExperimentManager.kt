package experiments

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import settings.Preferences

/** Experiment variants and remote-config values, as kept in the app settings (appsettings) under their keys. */
object ExperimentManager {
    val config get() = this
    val provider get() = this

    fun getString(key: String): String = Preferences.appsettings.getString(key, null) ?: ""

    fun getVariant(key: String): String? = Preferences.appsettings.getString(key, null)

    fun getExperimentGroup() = getString("experimentGroup")

    /** Fetches and activates the Remote Config values and keeps them in the app settings; a failed fetch keeps the last ones. */
    suspend fun fetch() = suspendCoroutine { done ->
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnCompleteListener({ it.run() }) { task ->
            if (task.isSuccessful) Preferences.appsettings.edit().apply {
                for (key in remoteConfig.getKeysByPrefix("")) putString(key, remoteConfig.getString(key))
            }.apply()
            done.resume(Unit)
        }
    }
}
