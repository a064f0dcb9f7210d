/*
 * Click handler that ignores the clicked view and opens the help screen through
 * ItemDetailLauncher, starting from the voucher detail activity.
 */
package app.voucherdetail

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import navigation.ItemDetailLauncher

class HelpClickHandler(
    private val activity: VoucherDetailActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        ItemDetailLauncher.openHelp(activity)
    }
}
