/*
 * Badge row showing a store badge's icon, its label, and a category title that contains the badge
 * value followed by a plus sign; child lookups go through a per-instance cache.
 */
package app.checkout2

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import com.app.tgtg.R
import java.text.NumberFormat
import badge.StoreBadge

class StoreBadgeView(context: Context, storeBadge: StoreBadge) : LinearLayout(context) {

    val viewCache = mutableMapOf<Int, View>()

    init {
        View.inflate(context, R.layout.store_badge_layout, this)

        // The !! throws if the inflated layout lacks this id; the same holds for the other two
        // lookups.
        findChildView(R.id.imBadgeIcon)!!.let {

            val imBadgeIcon = (it as ImageView)
            imBadgeIcon.setImageResource(storeBadge.iconRes())
        }

        findChildView(R.id.tvBadgeLabel)!!.let {

            val tvBadgeLabel = (it as TextView)
            tvBadgeLabel.text = storeBadge.label(context)
        }

        findChildView(R.id.tvCategoryTitle)!!.let {

            val tvCategoryTitle = (it as TextView)

            // The value is formatted with the default locale's NumberFormat, suffixed with "+",
            // then substituted into the title string; with an English locale, 1500 becomes
            // "1,500+".
            tvCategoryTitle.text =
                    resources.getString(storeBadge.title).format(
                            NumberFormat.getInstance()
                                    .format(storeBadge.value) + "+"
                    )
        }
    }

    /**
     * Caches only views that were found, so a missing id is looked up again on each call.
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
