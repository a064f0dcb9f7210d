/*
 * Click handler that opens a confirmation popup on the hosting activity, titled and worded from
 * string resources, whose positive button runs OpenSettingsAction for the same error view.
 */
package app.checkout2

import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager

internal class OpenSettingsClick(private val view: GenericErrorView) : (View) -> Unit {
    override fun invoke(v: View) {
        ConfirmPopupBuilder(FragmentComponentManager.findActivity(view.context) as Activity).apply {
            setTitleRes(R.string.generic_error_view_alert_go_to_settings_title)
            setDescriptionRes(R.string.generic_error_view_alert_go_to_settings_description)
            setPositiveButtonRes(R.string.generic_error_view_alert_go_to_settings_positive_btn)
            positiveAction = OpenSettingsAction(view)
            setNegativeButtonRes(R.string.generic_error_view_alert_go_to_settings_negative_btn)
            allCaps = false
            // build() is called inside apply, so the popup is created as soon as the click is
            // handled.
            build()
        }
    }
}
