package orderview

import com.app.tgtg.activities.orderview.UpsellStoresActivity
import com.app.tgtg.model.remote.item.response.Item
import navigation.ItemDetailLauncher

/** Opens a suggested manufacturer item from the upsell list. */
class UpsellItemClickListener(private val activity: UpsellStoresActivity) : (Item) -> Unit {
	override fun invoke(item: Item) =
		ItemDetailLauncher.launch(activity, item.information.itemId!!, item.store.storeId, "MANUFACTURER")
}
