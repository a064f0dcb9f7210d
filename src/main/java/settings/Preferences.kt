package settings

import android.content.Context
import android.content.SharedPreferences
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.google.gson.Gson

/** The app's preferences: the user's (usersettings) and the app's (appsettings), opened by App at start. */
object Preferences {
    lateinit var usersettings: SharedPreferences
    lateinit var appsettings: SharedPreferences

    fun init(context: Context) {
        usersettings = context.getSharedPreferences("usersettings", Context.MODE_PRIVATE)
        appsettings = context.getSharedPreferences("appsettings", Context.MODE_PRIVATE)
    }

    /** Read back by GenericErrorView, which then sends the user to the app's settings instead of asking again. */
    fun markLocationPermissionRequested() = appsettings.edit().putBoolean("hasAskedForLocation", true).apply()

    val addresses = AddressCache()

    fun getPendingPayment() = UserSettings.getPendingPayment()

    fun setPendingPayment(payment: PendingPayment?) = UserSettings.setPendingPayment(payment)

    fun selectedLocation(): String = usersettings.getString("selectedLocation", null) ?: "No selected location"

    /** The parcel address last entered, prefilled the next time. */
    class AddressCache {
        fun current(): UserAddress = Gson().fromJson(usersettings.getString("address", null) ?: "{}", UserAddress::class.java)

        fun save(address: UserAddress) = usersettings.edit().putString("address", Gson().toJson(address)).apply()
    }
}
