/*
 * Handles the parcels terms overlay: ConsentClickListener records acceptance under a key built
 * from the current user's id, tells the view model, hides both overlays, drops the spacing
 * decoration and resets the status bar color. TermsLoadingCallback keeps the accept button
 * disabled from the page's start until it finishes.
 */
package app.manufacturers.list

import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.FragmentManufacturerBinding
import app.order.db.UserSession
import com.app.tgtg.R
import com.app.tgtg.customview.WebView
import settings.Preferences

/** Accepting the parcels' terms: stored per user and sent to the server; the overlay goes away. */
class ConsentClickListener(
    private val fragment: FragmentManufacturer,
    private val binding: FragmentManufacturerBinding,
    private val spacing: ListSpacingDecoration,
) : View.OnClickListener {
    override fun onClick(view: View) {
        Preferences.usersettings.edit().putBoolean(UserSession.instance.getUser().userId + "_hasManufacturerConsent", true).apply()
        fragment.viewModel.acceptTerms()
        binding.overlayTop.visibility = View.GONE
        binding.overlayBottom.visibility = View.GONE
        // The decoration only made room for the bottom overlay, so it goes along with it.
        binding.recyclerView.removeItemDecoration(spacing)
        fragment.requireActivity().window.statusBarColor = ContextCompat.getColor(view.context, R.color.background_beige)
    }
}

/** The terms can be accepted once their page has loaded. */
class TermsLoadingCallback(private val binding: FragmentManufacturerBinding, private val fragment: FragmentManufacturer) : WebView.PageListener {
    override fun onPageStarted() {
        binding.acceptButton.isEnabled = false
    }

    override fun onPageFinished() {
        // A page that finishes after the fragment is detached leaves the button untouched.
        if (fragment.isAdded) binding.acceptButton.isEnabled = true
    }
}
