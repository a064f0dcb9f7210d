package com.app.tgtg.activities.main.fragments.manufacturers.order

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.checkout2.LoadingPopup
import app.orderview.OrderAdapter
import app.orderview.OrderRepository
import app.orderview.OrderViewModel
import app.observers.ActivityObserver
import app.order.animation.ManufacturerOrderStatusView
import base.BaseActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.order.OrderState
import databinding.ManufacturerOrderBinding
import livedata.observeEvent
import manufacturerorder.ManufacturerCollectedListener
import util.DisplayUtils

/**
 * A manufacturer's (parcel) order (intent extra "orderId"): its status card, and while it is on its way,
 * the button to confirm it arrived. ActivityObserver kind 6 lays it out per state and sets the result.
 */
class ManufacturerOrderActivity : BaseActivity() {
    lateinit var binding: ManufacturerOrderBinding
    lateinit var orderId: String
    @JvmField val orderAdapter = OrderAdapter()
    @JvmField var orderStateName = ""
    @JvmField var lastOrderState: OrderState? = null
    @JvmField var isRedeemable = true
    val statusView by lazy { ManufacturerOrderStatusView(this) }
    val loadingPopup by lazy { LoadingPopup(this) }
    val viewModel: OrderViewModel by lazy {
        ViewModelProvider(this, OrderViewModel.Factory(OrderRepository.create(this)))[OrderViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManufacturerOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        orderId = intent.getStringExtra("orderId")!!
        binding.btnBack.setOnClickListener { finish() }
        binding.btnCollected.setOnClickListener { ManufacturerCollectedListener(this)() }
        viewModel.orderLiveData.observe(this, ActivityObserver(this, 6))
        viewModel.errorLiveData.observeEvent(this) { error ->
            loadingPopup.dismiss()
            error?.let { DisplayUtils.showError(this, it) }
            if (viewModel.orderLiveData.value == null) finish()
        }
        binding.root.post { if (viewModel.orderLiveData.value == null) loadingPopup.showOverAnchor(binding.root) }
        viewModel.fetchOrder(orderId)
    }

    override fun onDestroy() {
        loadingPopup.dismiss()
        super.onDestroy()
    }

    /** The order is on its way: its card, and the button to confirm it arrived. */
    fun showActiveOrder() {
        orderAdapter.setSections(listOf(statusView))
        binding.btnCollected.isVisible = isRedeemable
    }

    /** The order is collected or cancelled: nothing is left to confirm. */
    fun showCollectedState() {
        binding.btnCollected.isVisible = false
    }

    fun showClosedOrder() {
        orderAdapter.setSections(listOf(statusView))
        showCollectedState()
    }

    fun updateTitle(stateName: String) {
        binding.tvTitle.text = getString(OrderActivity.stateTitle(stateName))
    }
}
