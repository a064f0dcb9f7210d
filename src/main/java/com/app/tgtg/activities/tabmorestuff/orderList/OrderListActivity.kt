/*
 * Lists the user's orders from OrderListViewModel in a RecyclerView and opens a tapped order in an
 * order screen, expecting a result back. onCreate sets up the list, shows the empty text when the
 * loaded list has no orders, shows errors, and then starts loadOrders. A tap on a row reaches open
 * through the adapter's lambda. open picks ManufacturerOrderActivity or OrderActivity from
 * orderType and launches it through orderScreen, and the screen's result goes to TaggedCallback.
 */
package com.app.tgtg.activities.tabmorestuff.orderList

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.ChangeObserver
import app.checkout2.LoadingPopup
import app.databinding.OrderListBinding
import base.BaseActivity
import listeners.TaggedCallback
import listeners.SharedClickListener
import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import livedata.observeEvent
import orderlist.OrderListAdapter
import util.DisplayUtils

/** The user's orders; one opens in the order screen, and what happened to it there shows in its row (TaggedCallback). */
class OrderListActivity : BaseActivity() {
    lateinit var binding: OrderListBinding
    val viewModel: OrderListViewModel by viewModels()
    val loadingPopup by lazy { LoadingPopup(this) }
    /**
     * The adapter is built together with the activity, but its lambda runs only for taps after
     * onCreate has attached it to the list.
     */
    val adapter = OrderListAdapter { open(it) }
    /**
     * registerForActivityResult is called in a field initializer because launchers must be
     * registered before the activity is started. The cast is unchecked, so TaggedCallback must
     * accept an ActivityResult at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private val orderScreen = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TaggedCallback(this, 4) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener(SharedClickListener(this, 11))
        binding.rvOrders.layoutManager = LinearLayoutManager(this)
        binding.rvOrders.adapter = adapter
        viewModel.isLoading.observe(this, ChangeObserver(this, 10))
        viewModel.ordersLiveData.observe(this) {
            adapter.setOrders(it)
            // The empty text shows only for an empty list. For example, 0 orders shows it and 3
            // orders hide it.
            binding.tvEmpty.isVisible = it.isEmpty()
        }
        // An event whose throwable is null is skipped, so no error is shown for it.
        viewModel.errorLiveData.observeEvent(this) { it?.let { error -> DisplayUtils.showError(this, error) } }
        viewModel.loadOrders()
    }

    override fun onDestroy() {
        // The popup is dismissed before super.onDestroy, so it does not outlive the activity's
        // window. Because loadingPopup is lazy, this line builds the popup if it was never used.
        loadingPopup.dismiss()
        super.onDestroy()
    }

    private fun open(order: Order) {
        // The match is exact and case-sensitive. orderType "MANUFACTURER" opens
        // ManufacturerOrderActivity; null or any other value opens OrderActivity.
        val screen = if (order.orderType == "MANUFACTURER") ManufacturerOrderActivity::class.java else OrderActivity::class.java
        // Only the id travels in the "orderId" extra, not the Order itself.
        orderScreen.launch(Intent(this, screen).putExtra("orderId", order.orderId))
    }
}
