package app.manufacturers.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import upsell.ManufacturerListItem

/** The parcels list: the about banner, the manufacturer items, and a loading row while more pages can come. */
class ManufacturerListAdapter(private val callbacks: ManufacturerCallbacks, private val rows: ArrayList<ManufacturerListItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var pagingEnabled = false

    /** One entry per position: null for the banner (first) and the loading row (last, while paging). */
    val items: List<ManufacturerListItem?>
        get() = listOf(null) + rows + if (pagingEnabled) listOf(null) else emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    /** Page 1 replaces the items, later pages are appended. */
    fun addItems(list: List<Item>, replace: Boolean) {
        if (replace) rows.clear()
        list.mapTo(rows) { ManufacturerListItem(it, callbacks::onItemClick) }
        refresh()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when {
        position == 0 -> R.layout.manufacturer_about_header
        position > rows.size -> R.layout.list_loading_footer
        else -> rows[position - 1].layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) holder.itemView.setOnClickListener { callbacks.openAbout() }
        else if (position <= rows.size) rows[position - 1].bind(holder.itemView)
    }
}
