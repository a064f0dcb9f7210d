package payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import repository.api

/** The donation screen's item: the activity's extra "donation", or the one loaded by id ([itemLive] tells when it is there). */
class DonationViewModel(private val state: SavedStateHandle) : ViewModel() {
    var item: Item
        get() = state["donation"]!!
        set(value) = state.set("donation", value)

    val itemLive: LiveData<Item> = state.getLiveData("donation")

    /** true when the item could not be loaded. */
    val loadFailed = androidx.lifecycle.MutableLiveData<Boolean>()

    fun loadItem(itemId: String) = viewModelScope.launch {
        try {
            item = api().getItem(itemId, ItemRequest())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            loadFailed.value = true
        }
    }

    fun getDonationItem() = item
}
