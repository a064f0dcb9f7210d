package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail

import androidx.lifecycle.ViewModel
import repository.VoucherRepository

/** The voucher screen's data comes through [repository] (app.voucherdetail's loaders). */
class VoucherDetailViewModel(@JvmField val repository: VoucherRepository) : ViewModel()
