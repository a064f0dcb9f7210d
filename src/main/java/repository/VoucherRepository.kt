package repository

import api.ApiService
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import network.ApiClient

/** The shared API client's service, made on first use. */
fun api(): ApiService = ApiClient.shared().api

/** The user's vouchers: adding one by its code, the list, a voucher's details and the stores it is valid in. */
class VoucherRepository {
    suspend fun addVoucher(code: String) = api().addVoucher(AddVoucherRequest(code))

    suspend fun getVouchers() = api().listVouchers(VoucherListRequest()).vouchers

    suspend fun getVoucherDetails(voucherId: String) = api().getVoucherDetails(voucherId, VoucherDetailRequest())

    suspend fun getStoreFilters(voucherId: String) = api().getVoucherStoreFilterList(voucherId, VoucherFilterRequest())
}
