/*
 * Click handler that asks the hosting activity for fine location permission and records in
 * preferences that the request was made.
 */
package app.checkout2

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import settings.Preferences

internal class LocationPermissionClick(private val view: GenericErrorView) : (View) -> Unit {
    override fun invoke(v: View) {
        // The looked-up host is cast to Activity, so a host that is not an Activity throws here.
        ActivityCompat.requestPermissions(
            FragmentComponentManager.findActivity(view.context) as Activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            // request code of the location permission
            201
        )
        Preferences.markLocationPermissionRequested()
    }
}
