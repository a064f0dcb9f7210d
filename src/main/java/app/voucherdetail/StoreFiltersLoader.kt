/*
 * Fetches the store filter lists for a voucher and saves the one that matches its filter type on
 * the activity, where the filter popup reads it.
 */
package app.voucherdetail

import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import util.DisplayUtils as UiExtensions

class StoreFiltersLoader(
    private val activity: VoucherDetailActivity,
    private val details: VoucherDetails
) {
    /**
     * Any failure, including a null voucher id caught by the !! check, is shown as an error and
     * leaves filteredStores unchanged. Filter types other than whitelist and blacklist also leave
     * it untouched.
     */
    suspend fun load() {
        try {
            val response = activity.viewModel.repository.getStoreFilters(details.id!!)
            when (details.filterType) {
                FilterType.WHITELIST -> activity.filteredStores = response.whitelist
                FilterType.BLACKLIST -> activity.filteredStores = response.blacklist
                else -> {}
            }
        } catch (throwable: Throwable) {
            UiExtensions.showError(activity, throwable)
        }
    }
}
