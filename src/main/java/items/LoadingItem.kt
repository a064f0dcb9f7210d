package items

import com.app.tgtg.R
import rows.BucketItem

/** The placeholder row shown until the buckets arrive. */
class LoadingItem : BucketItem {
    override val layoutFile get() = R.layout.discover_bucket_view
}
