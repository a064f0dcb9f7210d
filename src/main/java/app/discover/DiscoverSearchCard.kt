/*
 * Shows a static full-width search box in the discover list; binding a row changes nothing.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverSearchBinding
import rows.BucketItem

class DiscoverSearchCard(context: Context) : BaseDiscoverView(context, null, 0) {

    init {
        // The binding attaches to this view and is not kept, since nothing here updates it later.
        DiscoverSearchBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** The search box shows nothing of its row. */
    override fun setDiscoverRow(discoverRow: BucketItem) {
    }
}
