package settings

import android.content.Context
import android.content.Intent
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.google.gson.Gson

/** The user's settings kept on the device, in the usersettings preferences (Preferences). */
object UserSettings {
    private val prefs get() = Preferences.usersettings

    /** The cards this device has paid with. */
    fun getKnownCardIdentifiers(): Collection<String> = prefs.getStringSet("knownCardIdentifiers", null) ?: emptySet()

    fun consentSettings() = ConsentSettings(prefs.getBoolean("brazeConsent", false))

    fun setBrazeConsent(consent: Boolean) = prefs.edit().putBoolean("brazeConsent", consent).apply()

    fun getImpact(): Impact = Gson().fromJson(prefs.getString("impact", null) ?: "{}", Impact::class.java)

    fun setImpact(impact: Impact) = prefs.edit().putString("impact", Gson().toJson(impact)).apply()

    fun isBusinessMode() = prefs.getBoolean("businessMode", false)

    fun setBusinessMode(business: Boolean) = prefs.edit().putBoolean("businessMode", business).apply()

    /** The search radius in km; 0 when the user has not chosen one. */
    fun getRadius() = prefs.getFloat("radius", 0f).toDouble()

    fun addKnownCardIdentifier(card: String) = prefs.edit().putStringSet("knownCardIdentifiers", getKnownCardIdentifiers().toSet() + card).apply()

    /** The payment that waits on a third party, kept so the payment sheet can resume it; an empty one when there is none. */
    fun getPendingPayment(): PendingPayment = Gson().fromJson(prefs.getString("pendingPayment", null) ?: "{}", PendingPayment::class.java)

    fun setPendingPayment(payment: PendingPayment?) = prefs.edit().putString("pendingPayment", payment?.let { Gson().toJson(it) }).apply()

    class ConsentSettings(val hasBrazeConsent: Boolean)
}

/** [screen]: the class name of the screen the payment was made on. */
class PendingPayment(
    val itemId: String? = null,
    val paymentId: String? = null,
    val paymentMethod: PaymentMethods? = null,
    val paymentType: String? = null,
    val paymentData: String? = null,
    val screen: String? = null
) {
    /** The payment's screen on its item, to resume the payment. */
    fun resumeIntent(context: Context): Intent = Intent().setClassName(context, screen!!)
        .putExtra("item_id", itemId).putExtra("itemId", itemId).putExtra("resumePaymentFlow", true)
}
