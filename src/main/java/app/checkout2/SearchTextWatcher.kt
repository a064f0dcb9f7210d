/*
 * Shows the clear control's container after any edit that leaves the search text non-empty, and
 * hides it once the text is empty.
 */
package app.checkout2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.DiscoverSearchBinding

class SearchTextWatcher(val binding: DiscoverSearchBinding): TextWatcher {

    override

    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override
    fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override
    fun afterTextChanged(s: Editable?) {

        // A null Editable leaves the visibility as it was.
        s?.let {

            binding.clearContainer.apply {
                visibility = if (it.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }
}
