/*
 * Backs the checkout's payment list. Each wrapper's itemType picks a method row or a separator. A
 * method row reports taps to onSelect, and taps on its remove icon to onRemove with the row's
 * position.
 */
package app.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import extensions.onClick
import extensions.setVisible

/** A row of the checkout's payment options: a payment method (type 0) or the separator before the other methods (type 1). */
class PaymentMethodWrapper(val paymentMethods: PaymentMethods?, val itemType: Int)

/** The checkout's payment options; a saved card's row can remove it. */
class PaymentAdapter(
    private val activity: FragmentActivity,
    wrappers: List<PaymentMethodWrapper>,
    private val onSelect: (PaymentMethods) -> Unit,
    private val onRemove: (PaymentMethods, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A mutable copy of the given wrappers, so changes to it leave the caller's list alone.
     */
    @JvmField val items = wrappers.toMutableList()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 1 inflates a method row.
        val layout = if (viewType == 1) R.layout.payment_method_separator else R.layout.payment_method_row
        return object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Separator rows carry no method and need no binding.
        val method = items[position].paymentMethods ?: return
        val row = holder.itemView
        method.paymentType?.let { row.findViewById<ImageView>(R.id.ivIcon)!!.setImageResource(it.iconResId) }
        // Falls back to the payment type's name when there is no display value.
        row.findViewById<TextView>(R.id.tvName)!!.text = method.displayValue ?: method.paymentType?.name
        val remove = row.findViewById<View>(R.id.ivRemove)!!
        // Only methods whose providerType ends in SavedPaymentMethod show the remove icon.
        // EmbeddedCheckoutViewModel uses the same test to split saved methods from the others.
        remove.setVisible(method.providerType?.endsWith("SavedPaymentMethod") == true)
        // bindingAdapterPosition is read at click time, so it follows moves made after binding. It
        // is RecyclerView.NO_POSITION while the row is being removed.
        remove.onClick { onRemove(method, holder.bindingAdapterPosition) }
        row.onClick { onSelect(method) }
    }
}
