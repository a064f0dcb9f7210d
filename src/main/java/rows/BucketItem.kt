package rows

import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import state.ManufacturerUiState

/** A row of the Discover list; its layout file is the adapter's view type. */
interface BucketItem {
	val layoutFile: Int
}

/** The careers card, made from a bucket of display type CAREERS. */
class CareersBucket(val bucket: DiscoverBucket) : BucketItem {
	override val layoutFile get() = R.layout.discover_careers
}

/** The search box at the top of the list. */
class SearchBucket : BucketItem {
	override val layoutFile get() = R.layout.discover_search_card
}

/** The card that opens the recommendation preferences, made from a bucket of display type PREFERENCES. */
class RecommendationPreferencesBucket(val bucket: DiscoverBucket) : BucketItem {
	override val layoutFile get() = R.layout.discover_recommendation_preferences
}

/** The card asking to rate a collected order. */
class RatingBucket(val order: Order) : BucketItem {
	override val layoutFile get() = R.layout.discover_rating
}

/** The card shown instead of buckets: no location, nothing near it, or an error. */
class LocationBucket(override val layoutFile: Int, val state: ManufacturerUiState) : BucketItem
