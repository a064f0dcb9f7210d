/*
 * Builds and shows a centered, focusable popup that describes the loaded voucher's region and
 * store filter, sized to fit the screen. It reads the activity's voucher and filteredStores, so
 * whatever stores the loaders saved earlier appear in the list. If no voucher is loaded, the click
 * does nothing.
 */
package app.voucherdetail

import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import listeners.SharedClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import kotlinx.android.synthetic.main.voucher_detail_popup.view.*
import util.DisplayUtils as UiExtensions
import app.checkout2.ConfirmPopupView
import java.util.Locale

class FilterPopupPresenter(
    private val activity: VoucherDetailActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        val details = activity.voucher ?: return
        val hasStoreList = details.filterType != FilterType.NONE
        // A Locale with an empty language and the voucher's country id is used only to get a
        // readable country name for the region text.
        val countryName = Locale("", details.countryId).displayCountry
        val filterSummary = details.filterType.filterString
        // Null means no stores were saved yet. The list then stays empty, but the title still
        // shows when a filter exists.
        val storeList = activity.filteredStores ?: emptyArray()

        val popupView = ConfirmPopupView(activity)

        val displaySize = Point()
        val windowManager = activity.getWindowManager()
        windowManager.defaultDisplay.getSize(displaySize)
        // Keeps a 32dp margin and caps the width at 400dp, all in pixels. At density 3 on a
        // 1080px-wide screen, that is 1080 - 96 = 984, which is under 1200, so the width is 984.
        val availableWidth = displaySize.x - UiExtensions.dpToPx(32)
        val availableHeight = displaySize.y - UiExtensions.dpToPx(32)
        val popupWidth = if (availableWidth > UiExtensions.dpToPx(400)) UiExtensions.dpToPx(400) else availableWidth
        val popupHeight = availableHeight
        // The content gets the screen height minus the margin, while the window itself wraps its
        // content height.
        popupView.setContent(popupHeight, R.layout.voucher_detail_popup)

        // The height wraps the content, and true makes the popup focusable.
        val popupWindow = PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        // Dismisses the popup
        popupView.ivClose.setOnClickListener(SharedClickListener(popupWindow, 6))

        popupView.tvTerms.text = activity.resources.getString(R.string.voucher_details_region_filtered, countryName)

        if (hasStoreList) {
            with(popupView) {
                tvStoreListTitle.setText(filterSummary)
                // Adds one black, regular-font text row per store, in array order.
                storeList.forEach { store ->
                    val textView = TextView(activity).apply {
                        text = store.name
                        typeface = ResourcesCompat.getFont(activity, R.font.open_sans_regular)
                        setTextColor(ContextCompat.getColor(activity, android.R.color.black))
                    }
                    llStoreList.addView(textView)
                }
            }
        } else {
            // Without a filter, both the store title and the list are hidden.
            with(popupView) {
                tvStoreListTitle.visibility = View.GONE
                llStoreList.visibility = View.GONE
            }
        }

        popupWindow.showAtLocation(activity.binding.container, Gravity.CENTER, 0, 0)
        // Dimming is applied after the window is shown.
        UiExtensions.dimBehind(popupWindow)
    }
}
