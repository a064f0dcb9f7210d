package itemlist

import android.view.View
import androidx.fragment.app.Fragment
import app.checkout2.LoadingPopup

/** The browse tab's item list, which this part of the app does not host; issuerlist.a_2 kind 5 reads it. */
class ItemListFragment : Fragment() {
	class Filter(val mode: Int)

	var itemFilter: Filter? = null
	val loadingPopup by lazy { LoadingPopup(requireContext()) }
	lateinit var listView: View
}
