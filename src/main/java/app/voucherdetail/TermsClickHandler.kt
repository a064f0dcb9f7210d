/*
 * Click handler that opens the voucher's terms link in an in-app web view titled with the terms
 * string. It does nothing if no voucher is loaded or the voucher has no link.
 */
package app.voucherdetail

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import navigation.ItemDetailLauncher

class TermsClickHandler(
    private val activity: VoucherDetailActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (activity.voucher?.termsLink != null) {
            activity.voucher?.termsLink?.let { link ->
                ItemDetailLauncher.openWebView(
                    activity,
                    "termsAndConditions",
                    link,
                    R.string.webview_terms_and_condition_title
                )
            }
        }
    }
}
