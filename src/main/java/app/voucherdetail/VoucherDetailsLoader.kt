/*
 * Loads a voucher's details and hands them to the activity for display. For filtered vouchers, it
 * then fetches the store filters and saves the list that matches the filter type.
 */
package app.voucherdetail

import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import util.DisplayUtils as UiExtensions

class VoucherDetailsLoader(
    private val activity: VoucherDetailActivity,
    private val voucherId: String
) {
    suspend fun load() {
        try {
            val details = activity.viewModel.repository.getVoucherDetails(voucherId)
            activity.showVoucherDetails(details)
            // Unfiltered vouchers need no store request, so filteredStores stays as it was.
            if (details.filterType == FilterType.NONE) return

            // The voucher has a filter: get its stores
            val response = activity.viewModel.repository.getStoreFilters(voucherId)
            when (details.filterType) {
                FilterType.WHITELIST -> activity.filteredStores = response.whitelist
                FilterType.BLACKLIST -> activity.filteredStores = response.blacklist
                else -> {}
            }
        } catch (throwable: Throwable) {
            // A failure in either request is shown here. If only the store request fails, the
            // details have already been displayed.
            UiExtensions.showError(activity, throwable)
        }
    }
}
