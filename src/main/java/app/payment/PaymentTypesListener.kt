/*
 * After layout, trims the accepted payment types' icon row to its first three icons and appends a
 * text giving how many were removed.
 */
package app.payment

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity

/** Once laid out, the accepted payment types' row keeps three icons and counts the others ("+2"). */
class PaymentTypesListener(
    private val row: View,
    private val activity: PaymentDetailActivity,
    methods: ArrayList<*>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the trim runs once, since adding the text view causes another layout.
        row.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val icons = row as LinearLayout
        // Five icons give hidden = 2, so the views at 3 and 4 go and the text shows 2. With
        // exactly three icons, hidden is 0 and the text still appears.
        val hidden = icons.childCount - 3
        icons.removeViews(3, hidden)
        icons.addView(TextView(activity).apply { text = activity.getString(R.string.payment_methods_more_types, hidden) })
    }
}
