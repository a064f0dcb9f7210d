/*
 * A PagingList row that shows a tip's text and an optional icon.
 */
package banners

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.app.tgtg.R
import paging.PagingList

/** A tip shown between a list's rows: its text and an icon (-1: none). */
class QuickTipItem(private val text: String, @DrawableRes private val icon: Int) : PagingList.Row {
    override val layout get() = R.layout.quick_tip_item

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.tvTip)!!.text = text
        val iconView = view.findViewById<ImageView>(R.id.ivTipIcon)!!
        // An icon of -1 hides the view. Visibility is set both ways, so a view hidden for an
        // earlier tip shows again.
        iconView.visibility = if (icon == -1) View.GONE else View.VISIBLE
        if (icon != -1) iconView.setImageResource(icon)
    }
}
