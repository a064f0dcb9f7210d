/*
 * Displays a careers row from the discover feed as a full-width card with a job context and
 * headline. Tapping the card opens the careers link through CareersClickHandler. The close button
 * records a dismissal through DismissCareersHandler, which hands the stored row back through
 * rowCallback. setDiscoverRow must run before the close button is tapped, since that handler reads
 * the lateinit discoverRow.
 */
package app.discover

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverCareersBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import extensions.ViewExtensions
import rows.BucketItem
import rows.CareersBucket

@SuppressLint("ViewConstructor")
class DiscoverCareersCard(context: Context, val rowCallback: (BucketItem) -> Unit) : BaseDiscoverView(context, null, 0) {

    var binding: DiscoverCareersBinding
    lateinit var discoverRow: BucketItem
        private set
    lateinit var bucket: DiscoverBucket
    // Caches views looked up by id
    private val viewCache: MutableMap<Int, View> = LinkedHashMap<Int, View>()

    init {
        binding = DiscoverCareersBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: BucketItem) {
        // Rows of any other type are ignored, leaving the card's earlier text and handlers
        // unchanged.
        if (discoverRow !is CareersBucket) {
            return
        }
        this.discoverRow = discoverRow
        this.bucket = discoverRow.bucket
        binding.jobContextText.text = bucket.jobContext
        binding.jobHeadlineText.text = bucket.jobHeadline
        ViewExtensions.onClick(this, CareersClickHandler(this))
        // The close button is looked up once and then cached, so rebinding the card to a new row
        // skips the lookup.
        val closeView =
            viewCache[R.id.closeBtn]
                ?: findViewById<View>(R.id.closeBtn)?.also {
                    viewCache[R.id.closeBtn] = it
                }
        ViewExtensions.onClick(closeView as ImageView, DismissCareersHandler(this))
    }
}
