package payment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import repository.api

/** The donation screen's item: the activity's extra "donation", or the one loaded by id. */
class DonationViewModel(private val state: SavedStateHandle) : ViewModel() {
	var item: Item
		get() = state["donation"]!!
		set(value) = state.set("donation", value)

	/** The screen shows the item right after asking for it, so this waits for the server. */
	fun loadItem(itemId: String) {
		item = runBlocking(Dispatchers.IO) { api().getItem(itemId, ItemRequest()) }
	}

	fun getDonationItem() = item
}
