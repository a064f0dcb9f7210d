package settings

import com.app.tgtg.model.remote.user.response.Impact
import com.google.gson.Gson

/** The user's settings kept on the device, in the usersettings preferences (UserSettings2). */
object UserSettings {
	private val prefs get() = UserSettings2.usersettings

	/** The cards this device has paid with. */
	fun getKnownCardIdentifiers(): Collection<String> = prefs.getStringSet("knownCardIdentifiers", null) ?: emptySet()

	fun consentSettings() = ConsentSettings(prefs.getBoolean("brazeConsent", false))

	fun getImpact(): Impact = Gson().fromJson(prefs.getString("impact", null) ?: "{}", Impact::class.java)

	fun setImpact(impact: Impact) = prefs.edit().putString("impact", Gson().toJson(impact)).apply()

	fun isBusinessMode() = prefs.getBoolean("businessMode", false)

	/** The search radius in km; 0 when the user has not chosen one. */
	fun getRadius() = prefs.getFloat("radius", 0f).toDouble()

	class ConsentSettings(val hasBrazeConsent: Boolean)
}
