/*
 * Shows the tracking-consent layout in a dialog bound to a TrackingConsentViewModel taken from the
 * activity's ViewModelProvider, so any other lookup in the same activity gets the same instance.
 * The marketing switch writes to the view model only on presses. Allowing the selection syncs
 * before closing, and close() runs onClosed before it dismisses.
 */
package consent

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.TrackingConsentBindingImpl
import listeners.SharedClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel
import extensions.onClick

/** The tracking consent as a dialog over [activity]: accept all (SharedClickListener kind 3), keep the selection, or close. */
class TrackingConsentDialog(activity: FragmentActivity) : Dialog(activity) {
    /**
     * Scoped to the activity, not to the dialog, so the consent state outlives the dialog.
     */
    private val consentManager = ViewModelProvider(activity)[TrackingConsentViewModel::class.java]
    @JvmField var onAccepted: (() -> Unit)? = null
    @JvmField var onClosed: (() -> Unit)? = null

    init {
        val binding = TrackingConsentBindingImpl(null, View.inflate(activity, R.layout.tracking_consent, null))
        setContentView(binding.root)
        // The activity is the lifecycle owner, so LiveData expressions in the layout update while
        // the dialog shows.
        binding.lifecycleOwner = activity
        binding.setViewModel(consentManager)
        binding.acceptAllButton.setOnClickListener(SharedClickListener(this, 3))
        // isPressed tells a user toggle from a programmatic one, such as the binding setting the
        // switch from the view model. Only a user toggle is saved, so updates from the binding are
        // not written back.
        binding.marketingSwitch.setOnCheckedChangeListener { button, checked -> if (button.isPressed) consentManager.setMarketing(checked) }
        // Sync is requested before close, so it has already started when onClosed runs.
        binding.allowSelectionButton.onClick {
            saveConsent()
            close()
        }
        // Unlike allowSelectionButton, this button closes without calling sync.
        binding.closeButton.onClick { close() }
    }

    fun getConsentManager() = consentManager

    fun saveConsent() = consentManager.sync()

    /**
     * onClosed runs before dismiss. A back press or an outside touch dismisses without passing
     * through here, and so skips onClosed.
     */
    private fun close() {
        onClosed?.invoke()
        dismiss()
    }
}
