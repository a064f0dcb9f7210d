/*
 * A list row for one saved payment method, used both as a FastAdapter item and as a PagingList
 * row. Both paths end in bind, which sets the type icon and the display text.
 */
package app.payment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.mikepenz.fastadapter.items.AbstractItem
import paging.PagingList

/** A saved payment method's row: its type's icon and what names it (e.g. the card's last digits). */
class PaymentMethodItem(@JvmField val method: PaymentMethods) :
    AbstractItem<PaymentMethodItem, PaymentMethodItem.ViewHolder>(), PagingList.Row {
    override val layout get() = R.layout.payment_method_item

    /**
     * The layout resource doubles as the view type, so every item of this class shares holders.
     */
    override fun getType() = layout

    override fun getLayoutRes() = layout

    override fun getViewHolder(view: View) = ViewHolder(view)

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        // FastAdapter binding goes through the same bind that the PagingList path calls.
        bind(holder.itemView)
    }

    override fun bind(view: View) {
        // With no payment type, the icon is not set.
        method.paymentType?.let { view.findViewById<ImageView>(R.id.ivIcon)!!.setImageResource(it.iconResId) }
        view.findViewById<TextView>(R.id.tvDisplay)!!.text = method.displayValue
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
