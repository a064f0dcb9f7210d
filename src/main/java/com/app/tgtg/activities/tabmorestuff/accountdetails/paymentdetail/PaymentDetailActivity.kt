/*
 * Shows saved cards in two lists, active and expired, each with its own adapter. Both are mirrored
 * into paymentMethods as one list with the active cards first, so a removal position counts across
 * both lists. Tapping a card opens a confirmation whose positive action asks the view model to
 * delete the card at that combined position. Data reloads on every resume, and voucher rows are
 * rebuilt as menu views that each open their voucher detail.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.ChangeObserver
import app.checkout2.ConfirmPopupBuilder
import app.databinding.PaymentDetailBinding
import app.observers.ClickDispatcher
import app.observers.ObserverDispatcher
import app.payment.PaymentMethodItem
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.customview.MenuItemView
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import extensions.onClick
import livedata.observeEvent
import paging.PagingList
import pricing.formatPrice
import util.DisplayUtils

/** The user's saved cards (active and expired; a tap offers to remove one), the accepted payment types and the vouchers. */
class PaymentDetailActivity : BaseActivity() {
    val viewModel: PaymentDetailViewModel by viewModels()
    lateinit var binding: PaymentDetailBinding
    @JvmField var activeAdapter: FastItemAdapter<PaymentMethodItem>? = FastItemAdapter()
    @JvmField var expiredAdapter: FastItemAdapter<PaymentMethodItem>? = FastItemAdapter()
    /** The saved cards as listed, the active ones first: a removal takes its row out and tells whether any is left. */
    @JvmField var paymentMethods: PagingList<PaymentMethodItem>? = PagingList()
    /**
     * The same object as paymentMethods, not a copy.
     */
    @JvmField var paymentMethodsAdapter: PagingList<PaymentMethodItem>? = paymentMethods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title.setText(R.string.payment_methods_title)
        binding.toolbar.backButton.setOnClickListener(ClickDispatcher(this, 4))
        // Both lists get the same layout manager type and the same click handling; only the
        // position offset differs.
        for ((list, adapter) in listOf(binding.rvActiveMethods to activeAdapter!!, binding.rvExpiredMethods to expiredAdapter!!)) {
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = adapter
            adapter.withOnClickListener { _, _, item, position ->
                confirmRemoval(item, if (adapter === activeAdapter) position else activeAdapter!!.adapterItemCount + position)
                true
            }
        }
        binding.addVoucherButton.onClick { startActivity(Intent(this, AddVoucherActivity::class.java)) }
        viewModel.paymentMethods.observe(this, ChangeObserver(this, 7))
        // Each change rebuilds paymentMethods from the two adapters' current items, active cards
        // first, to match the combined positions used for removal.
        viewModel.paymentMethods.observe(this) { paymentMethods!!.setItems(activeAdapter!!.adapterItems + expiredAdapter!!.adapterItems) }
        viewModel.error.observeEvent(this) {
            binding.loadingAnimation.visibility = View.GONE
            DisplayUtils.showError(this, it)
        }
        viewModel.removed.observe(this, ObserverDispatcher(this, 9))
        viewModel.voucherList.observe(this) { showVouchers(it) }
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume also refreshes the screen after returning from screens such as
        // AddVoucherActivity.
        viewModel.load()
    }

    private fun confirmRemoval(item: PaymentMethodItem, position: Int) {
        val popup = ConfirmPopupBuilder(this)
        popup.setTitle(R.string.payment_methods_remove_card_title)
        popup.setPositiveText(R.string.payment_methods_remove_card_button)
        popup.setNegativeText(R.string.generic_cancel)
        // The position is fixed when the popup opens, in the combined active-then-expired order.
        popup.positiveAction = { viewModel.deleteCard(item.method, position) }
        popup.show()
    }

    private fun showVouchers(vouchers: List<VoucherDetails>) {
        // Old rows are removed first, so a reload does not add the vouchers a second time.
        binding.rvActiveVouchers.removeAllViews()
        for (voucher in vouchers) {
            val row = MenuItemView(this)
            row.setTitle(voucher.name)
            row.setValue(voucher.amount.formatPrice(1))
            row.onClick { startActivity(Intent(this, VoucherDetailActivity::class.java).putExtra("voucher_id", voucher.id)) }
            binding.rvActiveVouchers.addView(row)
        }
    }

    fun showEmptyState(empty: Boolean) {
        binding.emptyState.visibility = if (empty) View.VISIBLE else View.GONE
    }

    fun showError(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
