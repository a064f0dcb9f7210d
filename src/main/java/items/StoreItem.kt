package items

import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item

/** A store tile of the supermarket bucket: the store and its items in the bucket. */
class StoreItem(val store: StoreInformation, val items: List<Item>)
