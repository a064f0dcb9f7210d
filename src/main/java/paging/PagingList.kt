/*
 * A RecyclerView adapter over rows that each name their layout and fill their own view. setItems
 * replaces the list, and removeItem removes one row with its animation.
 */
package paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter over rows that know their layout and fill their view. */
class PagingList<T : PagingList.Row> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Row {
        val layout: Int

        fun bind(view: View)
    }

    private val items = ArrayList<T>()

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * The position must be in range, or removeAt throws.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeItemAt(position: Int) = removeItem(position)

    fun getItemTotal() = itemCount

    override fun getItemCount() = items.size

    /**
     * The row's layout resource id is also its view type, so onCreateViewHolder can inflate it
     * directly, and rows sharing a layout share recycled holders.
     */
    override fun getItemViewType(position: Int) = items[position].layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    /**
     * The holder keeps nothing, so each row's bind has to set every view it uses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = items[position].bind(holder.itemView)
}
