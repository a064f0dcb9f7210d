package app.discover

import callback.ActionConsumer
import feed.DiscoverBucketItem

/** The top bags row's scroll listener ([kind] 9): the row reached its end, so the adapter asks for its next page. */
class TopRowNextPageConsumer(private val target: Any, private val kind: Int) : ActionConsumer<DiscoverBucketItem> {
    override fun accept(value: DiscoverBucketItem) = (target as DiscoverAdapter).nextPageConsumer.accept(value)
}
