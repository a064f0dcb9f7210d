/*
 * Row view showing a price label beside its amount, both given the same text appearance; child
 * lookups go through a per-instance cache.
 */
package app.checkout2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.widget.TextViewCompat
import com.app.tgtg.R

@SuppressLint("ViewConstructor")
class PricePartView (
    context: Context,
    label: String?,
    amount: String?,
    bold: Boolean = false
) : LinearLayout(context, null, 0) {

    val viewCache = mutableMapOf<Int, View>()

    init {
        View.inflate(context, R.layout.checkout_price_part_view, this)
        // With bold = true, both texts use body_medium_black; otherwise they use
        // body_small_medium_gray.
        val textStyle = if (bold) 
            R.style.body_medium_black 
        else 
            R.style.body_small_medium_gray
        // The !! throws if the inflated layout lacks tvLabel; the same holds for tvAmount below.
        findChildView(R.id.tvLabel)!!.let {
            val tvLabel = (it as TextView)
            TextViewCompat.setTextAppearance(tvLabel, textStyle)
            tvLabel.text = label
        }
        findChildView(R.id.tvAmount)!!.let {
            val tvAmount = (it as TextView)
            TextViewCompat.setTextAppearance(tvAmount, textStyle)
            tvAmount.text = amount
        }
    }

    /**
     * Caches only views that were found, so a missing id is searched again on every call.
     */
    fun findChildView(@IdRes id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            view?.let {
                viewCache[id] = it
            }
        }
        return view
    }
}
