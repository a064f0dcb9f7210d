package managers

import androidx.lifecycle.MutableLiveData

/** The last query submitted from the Discover search box. */
object SearchHistory {
    val searchQuery = Query()

    class Query : MutableLiveData<String>() {
        fun update(query: String) = setValue(query)
    }
}
