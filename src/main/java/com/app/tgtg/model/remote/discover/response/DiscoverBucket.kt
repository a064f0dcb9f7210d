/*
 * One Discover section: its items and job texts, plus a displayType string that layoutFile maps to
 * a layout resource for BucketItem.
 */
package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import rows.BucketItem

data class DiscoverBucket(
    val displayType: String,
    val fillerType: String?,
    val items: List<Item>,
    val jobContext: String?,
    val jobHeadline: String?
) : BucketItem {
    /**
     * Any unlisted displayType falls back to discover_bucket_view. "RECOMMENDATIONS" also depends
     * on the items: an empty list gives discover_no_recommendation, and one or more items give
     * discover_bucket_view.
     */
    override val layoutFile get() = when (displayType) {
        "TOP_MAGIC_BAGS" -> R.layout.discover_top_magic_bag_view
        "SUPERMARKET" -> R.layout.discover_supermarket_bucket_view
        "CAROUSEL" -> R.layout.discover_carousel
        "ALMOST_SOLD_OUT" -> R.layout.discover_almost_sold_out_view
        "DONATION" -> R.layout.discover_donation_view
        "PREFERENCES" -> R.layout.discover_recommendation_preferences
        "RECOMMENDATIONS" -> if (items.isEmpty()) R.layout.discover_no_recommendation else R.layout.discover_bucket_view
        else -> R.layout.discover_bucket_view
    }
}
