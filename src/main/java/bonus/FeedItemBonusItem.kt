package bonus

import feed.FeedItem

/** A tile for an item offered as a bonus. */
class FeedItemBonusItem(override val item: Any?) : FeedItem()
