/*
 * Opens the contact screen for the order shown on a rating card, passing that order as entry data
 * and sliding the new screen in from the right.
 */
package app.discover

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import dagger.hilt.android.internal.managers.FragmentComponentManager
import support.ContactUsEntry

class ContactUsClickHandler(private val button: Button, private val holder: DiscoverRatingCard) : (View) -> Unit {
    override fun invoke(it:View) {
        val activity = FragmentComponentManager.findActivity(button.context) as Activity
        val order: Order = holder.order
        val intent = Intent(activity, ContactUsActivity::class.java)
        // The order travels wrapped in a ContactUsEntry under the key entryData, which the
        // receiving screen must read.
        intent.putExtra("entryData", ContactUsEntry(order))
        activity.startActivityForResult(intent, 1000)
        // Called after the start call so the slide applies to this launch.
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
