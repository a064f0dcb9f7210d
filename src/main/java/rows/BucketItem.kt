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

/** The card that opens the recommendation preferences: the bucket of display type PREFERENCES itself, as Discover's tooltip looks for it. */
typealias RecommendationPreferencesBucket = DiscoverBucket

/** A bucket of display type CAROUSEL, shown one item at a time. */
class CarouselBucket(val bucket: DiscoverBucket) : BucketItem by bucket

/** A bucket of display type RECOMMENDATIONS without items: the card saying none match the preferences. */
class NoRecommendationBucket(val bucket: DiscoverBucket) : BucketItem by bucket

/** The card asking to rate a collected order. */
class RatingBucket(val order: Order) : BucketItem {
    override val layoutFile get() = R.layout.discover_rating
}

/** The card shown instead of buckets: no location, nothing near it, or an error. */
class LocationBucket(override val layoutFile: Int, val state: ManufacturerUiState) : BucketItem
