/*
 * Turns a ManufacturerUiState into an error panel with an image, a title, a message and one action
 * button, all in a binding inflated straight into this view. showError hides the view for Content
 * and otherwise walks an if-else chain of state types. Each branch fills in texts and drawables
 * and wires the button either to the state's own action or to a click handler that receives this
 * view. The NoGps branch also queries LocationSource and the runtime permission API to pick
 * between a permission click, opening settings and retrying. Each call reconfigures the same
 * binding, so the outcome depends on which fields the previous call changed.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.checkout2.ErrorRetryClickHandler
import app.checkout2.LocationPermissionClick
import app.checkout2.OpenSettingsClick
import databinding.GenericErrorBinding
import app.order.db.LocationSource
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import locationpicker.LocationPickerFragment
import androidx.core.app.ActivityCompat
import state.ManufacturerUiState
import settings.Preferences
import extensions.onClick as setClickAction

class GenericErrorView : ConstraintLayout {
    var binding: GenericErrorBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        val inflater = LayoutInflater.from(getContext())
        // Passing true for attachToRoot adds the inflated layout to this view directly, so no
        // separate addView is needed.
        binding =
            GenericErrorBinding.inflate(
                inflater,
                this,
                true,
            )
    }

    /**
     * The message and action button are shown again first, so those hidden for UndefinedError
     * come back for later states; each branch hides what its state lacks. A state matching no branch,
     * or NoGps with permission granted and location on, leaves the content as it was and only
     * shows the view.
     */
    fun showError(error: ManufacturerUiState) {
        // Content has nothing to tell: the view stays gone.
        if (error is ManufacturerUiState.Content) {
            // Returning here skips the resets below, so the hidden panel keeps the last error's
            // content.
            visibility = View.GONE
            return
        }
        binding.errorMessage.visibility = View.VISIBLE
        binding.errorActionBtn.visibility = View.VISIBLE
        binding.errorActionBtn.isClickable = true
        if (error is ManufacturerUiState.UndefinedError) {
            binding.errorImage.setImageResource(R.drawable.banana_peel)
            binding.errorTitle.setText(R.string.generic_err_undefined_error)
            binding.errorMessage.visibility = View.GONE
            binding.errorActionBtn.visibility = View.GONE
            binding.errorActionBtn.isClickable = false
        } else if (error is ManufacturerUiState.NoInternet) {
            binding.errorImage.setImageResource(R.drawable.carrot_satellite)
            binding.errorTitle.setText(R.string.browse_list_no_internet_title)
            binding.errorMessage.setText(R.string.browse_list_no_internet_message)
            binding.errorActionBtn.visibility = View.GONE
            binding.errorActionBtn.isClickable = false
        } else if (error is ManufacturerUiState.NoResults) {
            binding.errorImage.setImageResource(R.drawable.orange_binoculars)
            binding.errorTitle.setText(R.string.browse_list_error_no_results_filter_title)
            binding.errorMessage.setText(R.string.browse_list_error_no_results_filter_message)
            binding.errorActionBtn.setText(R.string.browse_list_error_no_results_filter_action_text)
            // The click runs the action carried by the NoResults state, so each state instance
            // decides what the button does.
            binding.errorActionBtn.setClickAction { error.action() }
        } else if (error is ManufacturerUiState.NoLocation) {
            binding.errorImage.setImageResource(R.drawable.orange_binoculars)
            binding.errorTitle.setText(R.string.generic_error_view_no_location_title)
            binding.errorMessage.setText(R.string.generic_error_view_no_location_description)
            binding.errorActionBtn.setText(R.string.generic_error_view_no_location_cta)
            binding.errorActionBtn.setClickAction { error.action() }
        } else if (error is ManufacturerUiState.NoGps) {
            // Permission is checked first; the location-enabled check below runs only once
            // permission is granted.
            if (!LocationSource.get(context).isLocationPermissionGranted) {
                val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity
                // shouldShowRequestPermissionRationale returns false both before the first request
                // and after the user has refused for good. The stored hasAskedForLocation flag
                // tells these apart, so true here sends the user to system settings, since a new
                // request would not show a dialog.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION") &&
                    Preferences.appsettings.getBoolean("hasAskedForLocation", false)
                ) {
                    binding.errorImage.setImageResource(R.drawable.donut_map_pin)
                    binding.errorTitle.setText(R.string.generic_error_view_no_gps_title)
                    binding.errorMessage.setText(R.string.generic_error_view_no_gps_description)
                    binding.errorActionBtn.setText(R.string.generic_error_view_no_gps_cta)
                    binding.errorActionBtn.setClickAction(OpenSettingsClick(this))
                    // This branch returns early, so it must set the visibility that the shared
                    // last line would otherwise set.
                    visibility = View.VISIBLE
                    return
                }

                // Reached when no earlier request is recorded or a rationale can still be shown,
                // so a request can still prompt the user; the button gets LocationPermissionClick.
                binding.errorImage.setImageResource(R.drawable.donut_map_pin)
                binding.errorTitle.setText(R.string.generic_error_view_no_gps_title)
                binding.errorMessage.setText(R.string.generic_error_view_no_gps_description)
                binding.errorActionBtn.setText(R.string.generic_error_view_no_gps_cta)
                binding.errorActionBtn.setClickAction(LocationPermissionClick(this))
            } else if (!LocationSource.get(context).isLocationEnabled) {
                binding.errorImage.setImageResource(R.drawable.donut_map_pin)
                binding.errorTitle.setText(R.string.generic_error_view_no_gps_title)
                binding.errorMessage.setText(R.string.generic_error_view_no_gps_description)
                binding.errorActionBtn.setText(R.string.generic_error_view_no_gps_cta)
                binding.errorActionBtn.setClickAction(ErrorRetryClickHandler(this))
            }
        } else if (error is ManufacturerUiState.NotLiveHere) {
            binding.errorImage.setImageResource(R.drawable.donut_map_pin)
            binding.errorTitle.setText(R.string.discover_not_live_here_title)
            binding.errorMessage.setText(R.string.browse_list_error_no_results_location_message)
            binding.errorActionBtn.setText(R.string.browse_list_error_no_results_location_action_text)
            binding.errorActionBtn.setClickAction {
                val activity =
                            dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity
                // Starts the picker for a result keyed by LocationPickerFragment.requestCode, with
                // IS_ONBOARDING set to false. The result comes back to the hosting activity, which
                // the cast requires to be an Activity.
                activity.startActivityForResult(
                    Intent(
                        activity,
                        LocationPickerActivity::class.java,
                    ).putExtra("IS_ONBOARDING", false),
                    LocationPickerFragment.requestCode,
                )
                // Called right after starting the activity, so the given enter and exit animations
                // replace the default transition for this launch.
                activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
        } else if (error is ManufacturerUiState.NoLocationSelected) {
            binding.errorImage.setImageResource(R.drawable.donut_map_pin)
            binding.errorTitle.setText(R.string.browse_list_error_no_location_selected_title)
            binding.errorMessage.setText(R.string.browse_list_error_no_location_selected_message)
            binding.errorActionBtn.setText(R.string.browse_list_error_no_location_selected_action_text)
            // Same picker launch as NotLiveHere; only the texts differ.
            binding.errorActionBtn.setClickAction {
                val activity =
                            dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity
                activity.startActivityForResult(
                    Intent(
                        activity,
                        LocationPickerActivity::class.java,
                    ).putExtra("IS_ONBOARDING", false),
                    LocationPickerFragment.requestCode,
                )
                activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
        } else if (error is ManufacturerUiState.NoOrder) {
            binding.errorImage.setImageResource(R.drawable.orange_shoppingbag)
            binding.errorTitle.setText(R.string.order_list_no_order_title)
            binding.errorMessage.setText(R.string.order_list_no_order_message)
            binding.errorActionBtn.setText(R.string.order_list_no_order_btn)
            // NoOrder and EmptySaved follow the NoResults pattern: fixed texts and drawable, with
            // the button running the state's action.
            binding.errorActionBtn.setClickAction { error.action() }
        } else if (error is ManufacturerUiState.EmptySaved) {
            binding.errorImage.setImageResource(R.drawable.watermelon_globe)
            binding.errorTitle.setText(R.string.co2e_saved_empty_title)
            binding.errorMessage.setText(R.string.co2e_saved_empty_message)
            binding.errorActionBtn.setText(R.string.co2e_saved_empty_btn)
            binding.errorActionBtn.setClickAction { error.action() }
        } else if (error is ManufacturerUiState.UndefinedErrorAction) {
            binding.errorImage.setImageResource(R.drawable.banana_peel)
            binding.errorTitle.setText(R.string.generic_err_undefined_error)
            // Unlike UndefinedError, this variant hides only the message and keeps the button
            // shown, clickable and bound to the state's action.
            binding.errorMessage.visibility = View.GONE
            binding.errorActionBtn.setText(R.string.generic_error_view_no_location_cta)
            // A state that is also an Error overrides the label just set with the error
            // call-to-action text.
            if (error is ManufacturerUiState.Error) binding.errorActionBtn.setText(R.string.generic_error_view_error_cta)
            binding.errorActionBtn.setClickAction { error.action() }
        }
        // Reached by every branch except Content and the early NoGps return, including a state
        // that matched none of them.
        visibility = View.VISIBLE
    }
}
