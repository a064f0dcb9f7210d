package app.order.db

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.gson.Gson
import settings.Preferences

/** Thrown when no location can be had; denied when the permission is missing. */
class LocationException(val denied: Boolean) : Exception()

/** The user's location: the one picked in the location picker, else the device's last known one. */
class LocationSource private constructor(private val context: Context) {
    val isLocationPermissionGranted get() =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private val manager get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val isLocationEnabled get() = manager.isLocationEnabled

    @SuppressLint("MissingPermission")
    fun fetchLocation(): LatLngInfo {
        Preferences.usersettings.getString(PICKED, null)?.let { return Gson().fromJson(it, LatLngInfo::class.java) }
        if (!isLocationPermissionGranted) throw LocationException(true)
        val last = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) } ?: throw LocationException(false)
        return LatLngInfo(last.latitude, last.longitude)
    }

    /** Location services are off: the system's location settings are opened so the user can turn them on. */
    fun retry(activity: Activity) = activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

    companion object {
        private const val PICKED = "selectedLatLng"

        @JvmStatic fun get(context: Context) = LocationSource(context.applicationContext)

        /** Stores the location picked by the user, and its name as Preferences.selectedLocation(). */
        fun pick(name: String, location: LatLngInfo) = Preferences.usersettings.edit()
            .putString(PICKED, Gson().toJson(location)).putString("selectedLocation", name).apply()
    }
}
