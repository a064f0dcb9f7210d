package filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** The filter being edited; every change is handed on through filterOptionsData. */
class FilterViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    @JvmField val filterOptions: FilterState = savedStateHandle.get<FilterState>("FILTER") ?: FilterState()
    @JvmField val filterOptionsData = lazy { MutableLiveData(filterOptions) }
}
