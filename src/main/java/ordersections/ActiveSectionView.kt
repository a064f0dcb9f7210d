/*
 * The section for a reserved order inflates its own layout and, on each bind, shows the directions
 * button only when the pickup location has coordinates. A tap sends a geo URI to whichever map app
 * handles it.
 */
package ordersections

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

/** For a reserved order: how to collect it, and the way to the store. */
@SuppressLint("ViewConstructor")
class ActiveSectionView(context: Context) : OrderSectionView(context) {
    init {
        inflate(context, R.layout.order_active_section, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindOrder(order: Order) {
        this.order = order
        val location = order.pickupLocation?.latLngInfo
        val button = findCachedView(R.id.btnDirections)
        button.isVisible = location != null
        button.setOnClickListener {
            // The button is already hidden without a location; this also covers a tap that reaches
            // the listener anyway.
            location ?: return@setOnClickListener
            // For latitude 55.6, longitude 12.5 and store "Bakery" the query is
            // "55.6,12.5(Bakery)", encoded; the part in brackets is the pin label, left empty for
            // a null store name.
            val query = Uri.encode("${location.latitude},${location.longitude}(${order.storeName ?: ""})")
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$query")))
        }
    }
}
