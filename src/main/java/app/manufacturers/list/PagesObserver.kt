package app.manufacturers.list

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.FragmentManufacturerBinding
import com.app.tgtg.model.remote.item.response.Item
import event.Event
import state.ManufacturerUiState

/** A page arrived: the list shows again, or the empty state when there are no parcels. */
class PagesObserver(private val fragment: FragmentManufacturer) : Observer<List<Item>> {
    override fun onChanged(page: List<Item>?) {
        val binding = FragmentManufacturerBinding.bind(fragment.requireView())
        binding.swipeRefresh.isRefreshing = false
        binding.stateView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyState.visibility = if (fragment.viewModel.itemCount == 0) View.VISIBLE else View.GONE
    }
}

/** Shows, once, the state the view model reports instead of the list. */
class StateObserver(private val fragment: FragmentManufacturer) : Observer<Event<ManufacturerUiState>> {
    override fun onChanged(state: Event<ManufacturerUiState>?) {
        if (state == null || state.hasBeenHandled) return
        state.hasBeenHandled = true
        fragment.showState(state.content)
    }
}
