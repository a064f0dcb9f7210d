/*
 * Keeps its own copy of the orders, binds each one to an order_list_item row and reports taps
 * through onOpen. setOrders replaces the whole list, and updateOrder patches a single row by order
 * id, so a rating or state change made on the order's screen shows without a reload. Views are
 * looked up by id on every bind, and the holder keeps no state.
 */
package orderlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import utils.PickupFormatter

/** The order list's rows: store, item, date, state and the user's rating. */
class OrderListAdapter(private val onOpen: (Order) -> Unit) : RecyclerView.Adapter<OrderListAdapter.Holder>() {
    /**
     * A copy of what setOrders was given, so later changes to the caller's list do not show here.
     */
    private val orders = ArrayList<Order>()

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setOrders(list: List<Order>) {
        orders.clear()
        orders.addAll(list)
        notifyDataSetChanged()
    }

    /** What happened to an order on its screen: rated, or a new state. */
    fun updateOrder(orderId: String, rating: Int? = null, state: OrderState? = null) {
        // Finds the first order with that id; an unknown id returns without touching the list.
        val index = orders.indexOfFirst { it.orderId == orderId }
        if (index < 0) return
        val order = orders[index]
        // A rating wins over a state: if both are given, only the rating and isRated change. With
        // a null state the old one is kept, and with neither argument the row is still redrawn
        // unchanged.
        orders[index] = if (rating != null) order.copy(overallRating = rating, isRated = true) else order.copy(state = state ?: order.state)
        notifyItemChanged(index)
    }

    override fun getItemCount() = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.order_list_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = orders[position]
        val view = holder.itemView
        val context = view.context
        view.findViewById<TextView>(R.id.tvStoreName)!!.text = order.storeNameAndBranch
        view.findViewById<TextView>(R.id.tvItemName)!!.text = order.itemName
        view.findViewById<TextView>(R.id.tvPurchaseDate)!!.text =
            context.getString(R.string.order_list_item_label_purchased_on, PickupFormatter.formatDate(context, order.timeOfPurchase))
        // A null state is passed on as stateTitle("").
        view.findViewById<TextView>(R.id.tvStatus)!!.text = context.getString(OrderActivity.stateTitle(order.state?.name ?: ""))
        view.findViewById<TextView>(R.id.tvRating)!!.apply {
            isVisible = order.overallRating != null
            // The text is still set for an unrated order, formatting 0, but the row keeps it
            // hidden.
            text = context.getString(R.string.order_list_item_rating, order.overallRating ?: 0)
        }
        // The listener holds the order bound now; after updateOrder, the rebind installs the new
        // copy.
        view.setOnClickListener { onOpen(order) }
    }
}
