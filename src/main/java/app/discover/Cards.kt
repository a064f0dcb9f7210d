package app.discover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager
import locationpicker.LocationPickerFragment
import rows.BucketItem
import rows.LocationBucket
import state.ManufacturerUiState
import util.DisplayUtils

/** The bags close to selling out, named in one card. */
class AlmostSoldOutView(context: Context) : InflatedDiscoverView(context, R.layout.discover_almost_sold_out_view) {
    override fun setDiscoverRow(discoverRow: BucketItem) {
        super.setDiscoverRow(discoverRow)
        val items = (discoverRow as DiscoverBucket).items
        findViewById<TextView>(R.id.cardText)!!.text = items.joinToString("\n") {
            "${DisplayUtils.getTitle(context, it)}: ${DisplayUtils.buildStatusText(context, it, true)}"
        }
    }
}

/** A bag to donate: a tap opens the donation screen for it. */
class DonationView(context: Context) : InflatedDiscoverView(context, R.layout.discover_donation_view) {
    override fun setDiscoverRow(discoverRow: BucketItem) {
        super.setDiscoverRow(discoverRow)
        val item = (discoverRow as DiscoverBucket).items.firstOrNull() ?: return
        findViewById<TextView>(R.id.cardText)!!.text = DisplayUtils.getTitle(context, item)
        setOnClickListener { context.startActivity(Intent(context, DonationActivity::class.java).putExtra("donation", item)) }
    }
}

/** No recommendations match the user's preferences: a tap opens them, the close button removes the card. */
class NoRecommendationView(context: Context) : InflatedDiscoverView(context, R.layout.discover_no_recommendation) {
    init {
        setOnClickListener { context.startActivity(Intent(context, RecommendationActivity::class.java)) }
        findViewById<TextView>(R.id.closeBtn)!!.setOnClickListener { selfRemoval?.run() }
    }
}

/** The Discover list's location and error states, shown by a GenericErrorView. */
abstract class LocationStateView(context: Context, layout: Int) : InflatedDiscoverView(context, layout) {
    override fun setDiscoverRow(discoverRow: BucketItem) {
        super.setDiscoverRow(discoverRow)
        findViewById<GenericErrorView>(R.id.errorView)!!.showError(state(discoverRow as LocationBucket))
    }

    open fun state(row: LocationBucket) = row.state
}

/** No location, or the buckets could not be loaded. */
class LocationCardView(context: Context) : LocationStateView(context, R.layout.discover_location_card)

/** The service is not offered where the user is: they can pick another location. */
class NotLiveHereView(context: Context) : LocationStateView(context, R.layout.discover_not_live_here_view)

/** Nothing is offered within the distance: they can pick another location. */
class NothingWithinDistanceView(context: Context) : LocationStateView(context, R.layout.discover_nothing_within_distance_view) {
    override fun state(row: LocationBucket) = ManufacturerUiState.NoLocation {
        val activity = FragmentComponentManager.findActivity(context) as Activity
        activity.startActivityForResult(Intent(activity, LocationPickerActivity::class.java).putExtra("IS_ONBOARDING", false), LocationPickerFragment.requestCode)
    }
}
