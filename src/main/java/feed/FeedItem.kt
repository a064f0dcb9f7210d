package feed

import com.app.tgtg.model.remote.item.response.Item

/** A tile of a bucket's list. */
abstract class FeedItem {
    abstract val item: Any?
}

class FeedItemItem(override val item: Item) : FeedItem()

/** A tile of the carousel row. */
class FeedItemCarousel(override val item: Any?) : FeedItem()
