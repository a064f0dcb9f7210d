/*
 * Hosts the location picker screen and connects its view to the view model. onCreateView builds a
 * LocationPickerView and keeps it in view. onViewCreated then reads it back with !!, which works
 * because the framework calls onCreateView first. Each edit of the search field stores the text in
 * query and asks the view model to search. Store locations, search results and errors are observed
 * for the view's lifetime. Picking a place saves it through LocationSource, sets an OK result and
 * finishes the host activity.
 */
package locationpicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.checkout.LiveDataObserver
import app.observers.DispatchingObserver
import app.order.db.LocationSource
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.Locations
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import util.showError

/** Search a place or look at the stores on the map; picking a place stores it as the user's location. */
class LocationPickerFragment : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    val viewModel: LocationPickerViewModel by viewModels()
    @JvmField var view: LocationPickerView? = null
    /** Every store location; the map shows those within its bounds. */
    @JvmField var locations: List<LatLngInfo>? = null
    /** Set while the hint replaces an empty result list. */
    @JvmField var hintShown = false
    /**
     * Holds the latest search text and is updated before each search call.
     */
    @JvmField var query = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LocationPickerView(requireContext()).also { this.view = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val picker = this.view!!
        picker.onPick = ::pick
        // Fires after every edit, including one that empties the field, so an empty query is also
        // sent to search.
        picker.searchField.doAfterTextChanged {
            query = it.toString()
            viewModel.search(query)
        }
        viewModel.storeLocations.observe(viewLifecycleOwner, DispatchingObserver(this, 4))
        viewModel.searchResult.observe(viewLifecycleOwner, LiveDataObserver(this, 3))
        // Errors are shown only while the view lifecycle is active, since the observer is bound to
        // viewLifecycleOwner.
        viewModel.error.observe(viewLifecycleOwner) { requireContext().showError(it) }
    }

    private fun pick(place: Locations) {
        LocationSource.pick(place.name, place.latLngInfo)
        // The result, with the extra refresh set to true, is set before finish so it goes back
        // when the activity closes.
        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("refresh", true))
        requireActivity().finish()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    companion object {
        const val requestCode = 1212
    }
}
