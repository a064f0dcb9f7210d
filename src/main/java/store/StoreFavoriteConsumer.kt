package store

import callback.ActionConsumer
import discover.DiscoverFragment
import favorites.FavoriteEvent

/** Kind 1: a heart tapped on a Discover tile is sent to the server. */
class StoreFavoriteConsumer(private val fragment: DiscoverFragment, private val kind: Int) : ActionConsumer<FavoriteEvent> {
    override fun accept(value: FavoriteEvent) {
        fragment.viewModel.setFavorite(value)
    }
}
