package com.app.tgtg.activities.orderview

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.ConfirmPopupBuilder
import app.checkout2.LoadingPopup
import app.orderview.OrderAdapter
import app.orderview.OrderRepository
import app.orderview.OrderViewModel
import app.orderview.TimeSkewUpdater
import app.observers.ActivityObserver
import app.observers.ObserverDispatcher
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import errors.ErrorCodeException
import extensions.isNotNullOrEmpty
import extensions.setSafeClickListener
import kotlinx.coroutines.launch
import livedata.observeEvent
import ordersections.ActiveSectionView
import ordersections.GooglePlaySectionView
import ordersections.HeaderSectionView
import ordersections.RedeemedSectionView
import orderstatus.OrderStatusView
import orderview.NetworkStateLiveData
import orderview.TapToCollectClickListener
import util.DisplayUtils
import java.util.Calendar
import java.util.Date

/**
 * One store order (intent extra "orderId"): its sections in a list, a bottom sheet to collect it, and
 * a way to more food nearby when the order's upsell items came (OrderViewModel.orderMediator).
 * ActivityObserver kind 7 lays the screen out for each state of the order; it sets the result
 * (123 cancelled, 130 redeemed, 131 not collected, 128 rated) for the order list.
 */
class OrderActivity : BaseActivity() {
    @JvmField val orderAdapter = OrderAdapter()
    lateinit var orderId: String
    @JvmField var orderStateName = ""
    @JvmField var lastOrderState: OrderState? = null
    @JvmField var pickupStarted = false
    @JvmField var cancelEnabled = true
    @JvmField var canRedeem = false
    @JvmField var bottomsheetBehavior: BottomSheetBehavior<View>? = null
    @JvmField var pickupTimer: CountDownTimer? = null
    @JvmField var redeemTimer: CountDownTimer? = null
    @JvmField val activeSection = lazy { ActiveSectionView(this) }
    @JvmField val redeemedSection = lazy { RedeemedSectionView(this) }
    @JvmField val googlePlaySection = lazy { GooglePlaySectionView(this) }
    val headerSection by lazy { HeaderSectionView(this) }
    val statusSection by lazy { OrderStatusView(this) }
    val loadingPopup by lazy { LoadingPopup(this) }
    val viewModel: OrderViewModel by lazy {
        ViewModelProvider(this, OrderViewModel.Factory(OrderRepository.create(this)))[OrderViewModel::class.java]
    }
    private val viewCache = SparseArray<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_view)
        orderId = intent.getStringExtra("orderId")!!
        val sheet = findCachedView(R.id.bottomSheet)
        bottomsheetBehavior = BottomSheetBehavior<View>().also { (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = it }
        findCachedView(R.id.ivBack).setOnClickListener { finish() }
        viewModel.orderLiveData.observe(this, ActivityObserver(this, 7))
        viewModel.errorLiveData.observeEvent(this) { it?.let(::onError) }
        NetworkStateLiveData(this).observe(this, ObserverDispatcher(this, 7))
        viewModel.orderMediator.observe(this) { findCachedView(R.id.btnUpsell).isVisible = (it as? List<*>).isNotNullOrEmpty() }
        findCachedView(R.id.btnUpsell).setOnClickListener {
            startActivity(Intent(this, UpsellStoresActivity::class.java).putParcelableArrayListExtra(UpsellStoresActivity.ITEMS, ArrayList(viewModel.itemsSource.value.orEmpty())))
        }
        findCachedView(R.id.rvOrder).post { if (viewModel.orderLiveData.value == null) loadingPopup.showOverAnchor(findCachedView(R.id.rvOrder)) }
        viewModel.fetchOrder(orderId)
    }

    /** The server's clock is measured again and the order refreshed each time the screen comes back. */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { TimeSkewUpdater(viewModel)() }
    }

    override fun onDestroy() {
        pickupTimer?.cancel()
        redeemTimer?.cancel()
        loadingPopup.dismiss()
        super.onDestroy()
    }

    /** The view with this id, looked up once. */
    fun findCachedView(id: Int): View = viewCache[id] ?: findViewById<View>(id)!!.also { viewCache.put(id, it) }

    /** Today at this time (24:00 is tomorrow's midnight). */
    fun todayAt(hour: Int, minute: Int): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /** The title names the order's state; an order that can be collected now says so. */
    fun updateHeader(stateName: String, canRedeem: Boolean) {
        (findCachedView(R.id.tvTitle) as TextView).text = getString(if (canRedeem) R.string.order_header_ready_to_collect else stateTitle(stateName))
    }

    /** Pickup has begun: no more cancelling, help instead, and the order can be collected by a tap. */
    fun onPickupStarted() {
        pickupStarted = true
        cancelEnabled = false
        statusSection.setCancelVisible(false)
        statusSection.findCachedView(R.id.btnNeedHelp).visibility = View.VISIBLE
        val button = findCachedView(R.id.tapToCollectBtn) as Button
        button.isEnabled = true
        button.setSafeClickListener(TapToCollectClickListener(this))
        button.text = getString(R.string.order_bottom_sheet_collection_tap_to_collect)
    }

    /** The order is closed (collected or cancelled): nothing is counted down any more. */
    fun showOrderFinished() {
        pickupTimer?.cancel()
        redeemTimer?.cancel()
        pickupTimer = null
        redeemTimer = null
        cancelEnabled = false
        findCachedView(R.id.tooltip).visibility = View.GONE
    }

    /** The store changed the collection of a collected order: the user is told. */
    fun showCollectionUpdate() {
        ConfirmPopupBuilder(this).apply {
            setTitleRes(R.string.order_collection_update_title)
            setDescriptionRes(R.string.order_collection_update_text)
            setPositiveButtonRes(R.string.order_collection_update_ok)
        }.build()
    }

    /** The list keeps its last rows clear of the bottom sheet. */
    fun padListForSheet(visible: Boolean) {
        (findCachedView(R.id.rvOrder) as RecyclerView).updatePadding(bottom = if (visible) bottomsheetBehavior?.peekHeight ?: 0 else 0)
    }

    private fun onError(error: Throwable) {
        loadingPopup.dismiss()
        (findCachedView(R.id.slideCollect) as OrderSwiper).progress = 0
        when ((error as? ErrorCodeException)?.errorCode) {
            "CANCEL_FAILED_DEADLINE_EXCEEDED" -> Toast.makeText(this, R.string.order_cancel_failed_deadline_exceeded, Toast.LENGTH_LONG).show()
            "CANCEL_FAILED_ALREADY_CANCELLED" -> Toast.makeText(this, R.string.order_cancel_failed_already_cancelled, Toast.LENGTH_LONG).show()
            else -> DisplayUtils.showError(this, error)
        }
        if (viewModel.orderLiveData.value == null) finish()
    }

    companion object {
        /** The title of an order in this state (an OrderState's name). */
        @StringRes fun stateTitle(stateName: String) = when (stateName) {
            OrderState.ACTIVE.name -> R.string.order_status_state_active
            OrderState.REDEEMED.name -> R.string.order_status_state_redeemed
            OrderState.UNREDEEMED.name -> R.string.order_status_state_unredeemed
            OrderState.NOT_COLLECTED.name -> R.string.order_status_state_uncollected
            else -> R.string.order_status_state_cancelled
        }
    }
}
