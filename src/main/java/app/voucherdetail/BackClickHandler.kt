/*
 * Click handler that ignores the clicked view and asks the voucher detail activity to handle back
 * navigation.
 */
package app.voucherdetail

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

class BackClickHandler(
    private val activity: VoucherDetailActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}
