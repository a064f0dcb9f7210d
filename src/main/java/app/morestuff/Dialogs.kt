/*
 * Holds dialogs shown from fragments; its one dialog is a confirm popup whose positive button
 * starts ContactUsActivity.
 */
package app.morestuff

import android.content.Intent
import androidx.fragment.app.Fragment
import app.checkout2.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

object Dialogs {
    /** Offers a store owner to get in touch. */
    fun showContactDialog(fragment: Fragment) {
        val popup = ConfirmPopupBuilder(fragment.requireActivity())
        popup.setTitle(R.string.more_stuff_store_sign_up_title)
        popup.setMessage(R.string.more_stuff_store_sign_up_description)
        popup.setPositiveText(R.string.more_stuff_contact_us_button)
        popup.setNegativeText(R.string.generic_cancel)
        // The context is looked up inside the action, so it is taken from the fragment only when
        // the button is tapped.
        popup.positiveAction = { fragment.startActivity(Intent(fragment.requireContext(), ContactUsActivity::class.java)) }
        popup.show()
    }
}
