package app.checkout2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Opens the app's page in the system settings, where the location permission can be granted. */
internal class OpenSettingsAction(private val view: GenericErrorView) : () -> Unit {
    override fun invoke() {
        val activity = FragmentComponentManager.findActivity(view.context) as Activity
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }
}
