package favorites

import com.app.tgtg.model.remote.item.response.Item

/** A tap on a tile's heart: the item and its new favourite state. */
class FavoriteEvent(val item: Item, val favorite: Boolean)
