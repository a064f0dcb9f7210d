/*
 * Loads every store location once, when the ViewModel is created, and runs a place search for each
 * query. Both requests run in viewModelScope and put failures into error. Each search starts its
 * own coroutine without cancelling earlier ones, so searchResult holds whichever search finished
 * last.
 */
package com.app.tgtg.activities.locationpicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import kotlinx.coroutines.launch
import repository.api

/** The location picker's data: where the stores are, and the places matching the search. */
class LocationPickerViewModel : ViewModel() {
    val storeLocations = MutableLiveData<List<LatLngInfo>>()
    val searchResult = MutableLiveData<SearchLocationResponse>()
    /** A request failed. */
    val error = MutableLiveData<Throwable>()

    init {
        // Runs once per ViewModel, so a configuration change does not load the store locations
        // again.
        viewModelScope.launch {
            try {
                storeLocations.value = api().listAllBusinessLocations().locations
            } catch (e: Exception) {
                error.value = e
            }
        }
    }

    fun search(query: String) = viewModelScope.launch {
        try {
            searchResult.value = api().searchLocation(LocationRequest(query))
        } catch (e: Exception) {
            error.value = e
        }
    }
}
