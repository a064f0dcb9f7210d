package discover

import callback.ActionConsumer
import feed.DiscoverBucketItem

/** Kind 3: a Discover bucket scrolled to its end; its next page is asked for. */
class NextPageConsumer(private val target: Any, private val kind: Int) : ActionConsumer<DiscoverBucketItem> {
    override fun accept(value: DiscoverBucketItem) {
        val fragment = target as DiscoverFragment
        // The page goes to discoverBucketItem: it is this bucket when its page comes, though another asked meanwhile.
        fragment.viewModel.fetchNextPage(value) { fragment.discoverBucketItem = value }
    }
}
