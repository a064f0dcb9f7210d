package experiments

import settings.UserSettings2

/** Experiment variants and remote-config values, as kept in the app settings (appsettings) under their keys. */
object ExperimentManager {
	val config get() = this
	val provider get() = this

	fun getString(key: String): String = UserSettings2.appsettings.getString(key, null) ?: ""

	fun getVariant(key: String): String? = UserSettings2.appsettings.getString(key, null)

	fun getExperimentGroup() = getString("experimentGroup")
}
