package app.orderview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.Order
import ordersections.OrderSectionView

/** Lists an order screen's sections, each bound to [order]; a section is disabled while [enabled] is false. */
class OrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var order: Order? = null
    @JvmField var enabled = true
    @JvmField val sections = ArrayList<OrderSectionView>()
    /** Every section ever shown; a section's index here is its view type, so its holder stays its own. */
    private val viewTypes = ArrayList<OrderSectionView>()

    fun setSections(sections: List<OrderSectionView>) {
        this.sections.clear()
        this.sections.addAll(sections)
        notifyDataSetChanged()
    }

    override fun getItemCount() = sections.size

    override fun getItemViewType(position: Int): Int {
        val section = sections[position]
        if (section !in viewTypes) viewTypes.add(section)
        return viewTypes.indexOf(section)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = viewTypes[viewType]
        (section.parent as? ViewGroup)?.removeView(section)
        return object : RecyclerView.ViewHolder(section) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = holder.itemView as OrderSectionView
        order?.let { section.bindOrder(it) }
        section.isEnabled = enabled
    }
}
