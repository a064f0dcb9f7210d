package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.VoucherDetailBinding
import app.voucherdetail.BackClickHandler
import app.voucherdetail.FilterPopupPresenter
import app.voucherdetail.HelpClickHandler
import app.voucherdetail.TermsClickHandler
import app.voucherdetail.VoucherDetailsLoader
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import extensions.onClick
import kotlinx.coroutines.launch
import pricing.formatPrice

/** A voucher (extra "voucher_id"): its amount and expiry, where it is valid, its terms and help. */
class VoucherDetailActivity : BaseActivity() {
    val viewModel: VoucherDetailViewModel by viewModels()
    lateinit var binding: VoucherDetailBinding
    var voucher: VoucherDetails? = null
    var filteredStores: Array<VoucherFilterResponse.FilteredStore>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoucherDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title.setText(R.string.voucher_details_title)
        binding.toolbar.backButton.onClick(BackClickHandler(this))
        binding.btnWhereValid.onClick(FilterPopupPresenter(this))
        binding.btnTerms.onClick(TermsClickHandler(this))
        binding.btnHelp.onClick(HelpClickHandler(this))
        val loader = VoucherDetailsLoader(this, intent.getStringExtra("voucher_id")!!)
        lifecycleScope.launch { loader.load() }
    }

    fun showVoucherDetails(details: VoucherDetails) {
        voucher = details
        binding.tvName.text = details.name
        binding.tvAmount.text = details.amount.formatPrice(1)
        binding.tvValidTo.text = details.validTo?.let { getString(R.string.voucher_details_valid_to, it) }
        binding.btnTerms.visibility = if (details.termsLink == null) View.GONE else View.VISIBLE
    }
}
