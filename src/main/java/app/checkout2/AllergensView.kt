/*
 * Builds one notice row from a layout: an icon, a title and a text. A divider shows for every row
 * but the first, and a link appears only when a URL is given.
 */
package app.checkout2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.app.tgtg.R
import extensions.onClick
import extensions.setVisible
import navigation.openWebView

/** One notice of the checkout's first step; [index] > 0 draws a divider above it; [url] adds a link to more. */
class AllergensView(activity: Activity, @DrawableRes icon: Int, title: String, text: String, index: Int, url: String? = null) :
    LinearLayout(activity) {
    init {
        inflate(activity, R.layout.allergens_view, this)
        // Index 0 is the first row, so it gets no divider.
        findViewById<View>(R.id.divider)!!.setVisible(index > 0)
        findViewById<ImageView>(R.id.ivIcon)!!.setImageResource(icon)
        findViewById<TextView>(R.id.tvTitle)!!.text = title
        findViewById<TextView>(R.id.tvDescription)!!.text = text
        // Without a URL, the link view stays as the layout defines it.
        if (url != null) findViewById<TextView>(R.id.tvLink)!!.apply {
            setVisible(true)
            this.text = url
            // The tap opens the URL in a web view titled with the allergens popup title.
            onClick { activity.openWebView("allergens", url, R.string.allergens_popup_title) }
        }
    }
}
