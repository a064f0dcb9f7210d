package orderview

import com.app.tgtg.activities.orderview.UpsellStoresActivity
import com.app.tgtg.model.remote.item.response.Item
import navigation.ItemDetailLauncher

/** Opens a store bag suggested near the order on the item screen. */
class UpsellItemClickListener(private val activity: UpsellStoresActivity) : (Item) -> Unit {
    override fun invoke(item: Item) =
        ItemDetailLauncher.launch(activity, item.information.itemId!!, item.store.storeId, "UPSELL")
}
