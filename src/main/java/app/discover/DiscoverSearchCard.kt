package app.discover

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverSearchBinding
import rows.BucketItem
import rows.SearchBucket

class DiscoverSearchCard(context: Context) : BaseDiscoverView(context, null, 0) {

    init {
        DiscoverSearchBinding.inflate(LayoutInflater.from(context), this, true)
        // Inflates straight into this card: MATCH_PARENT width, WRAP_CONTENT height.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
    }

    override fun setDiscoverRow(discoverRow: BucketItem) {
        discoverRow is SearchBucket
    }
}
