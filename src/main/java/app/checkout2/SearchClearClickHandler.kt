/*
 * Click handler that empties the search field and hides the container of the clear control.
 */
package app.checkout2

import android.view.View
import app.databinding.DiscoverSearchBinding
import com.app.tgtg.customview.DiscoverSearchView

class SearchClearClickHandler(
    val searchView: DiscoverSearchView,
    val binding: DiscoverSearchBinding
) : (View) -> Unit {

    override operator fun invoke(v: View) {
        binding.searchText.setText("")
        binding.clearContainer.visibility = View.GONE
    }
}
