package discover

import androidx.lifecycle.Observer
import util.showError

/** Kind 5: a Discover request failed; the error is shown, and a bucket's next page may be asked for again. */
class DiscoverErrorObserver(private val fragment: DiscoverFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.discoverBucketItem?.loading = false
        fragment.requireContext().showError(value as Throwable)
    }
}
