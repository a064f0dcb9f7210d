/*
 * Picks one of two layouts from the purchased item. A manufacturer's store gets the parcel layout
 * with only a close button. Any other store gets the order layout with the store name, a share
 * button and an open-order button that starts hidden. On that layout the view model's loading,
 * share intent and order-saved values are observed, and showOpenOrder reveals the open button.
 * Both layouts start loading the logo animation from assets and attach a listener to it.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import animation.CompositionSetter
import animation.CompositionUpdater
import app.checkout.LiveDataObserver
import app.checkout2.LoadingPopup
import app.databinding.PurchaseBinding
import app.databinding.PurchaseSuccessBinding
import app.observers.ActivityObserver
import app.observers.ObserverDispatcher
import base.BaseActivity
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.item.response.Item
import extensions.onClick

/**
 * After a purchase (extras "orderId", "item"): a store order is kept on the device, then it can be
 * opened, and shared; a parcel only says it is on its way.
 */
class PurchaseSuccessActivity : BaseActivity() {
    lateinit var binding: PurchaseBinding
    lateinit var bindingManufacturer: PurchaseSuccessBinding
    val loadingPopup by lazy { LoadingPopup(this) }
    private val viewModel: PurchaseSuccessViewModel by viewModels()

    /**
     * The casts of the two animation listeners to LottieListener<LottieComposition> are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val item = intent.getParcelableExtra<Item>("item")
        val animation = LottieCompositionFactory.fromAsset(this, "logo_animation.json")
        // A null item or store counts as not a manufacturer and takes the order layout.
        if (item?.store?.isManufacturer == true) {
            bindingManufacturer = PurchaseSuccessBinding.inflate(layoutInflater)
            setContentView(bindingManufacturer.root)
            animation.addListener(CompositionSetter(this, 1) as LottieListener<LottieComposition>)
            bindingManufacturer.btnClose.onClick { finish() }
            // Returning here leaves binding uninitialised, so nothing below may run for a parcel;
            // showOpenOrder would throw on it.
            return
        }
        binding = PurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        animation.addListener(CompositionUpdater(this, 1) as LottieListener<LottieComposition>)
        binding.tvStore.text = item?.store?.storeNameAndBranch
        // Hidden until the order is kept on the device.
        binding.btnOpenOrder.visibility = View.GONE
        binding.btnOpenOrder.onClick {
            // Passes on the same orderId extra this screen was started with.
            startActivity(Intent(this, OrderActivity::class.java).putExtra("orderId", intent.getStringExtra("orderId")))
            finish()
        }
        binding.btnShare.onClick { viewModel.share(getString(R.string.purchase_success_share_text, item?.store?.storeName)) }
        viewModel.loading.observe(this, ActivityObserver(this, 9))
        viewModel.shareIntent.observe(this, ObserverDispatcher(this, 8))
        viewModel.orderSaved.observe(this, LiveDataObserver(this, 10))
    }

    /** Once the order is kept on the device it can be opened. */
    fun showOpenOrder() {
        binding.btnOpenOrder.visibility = View.VISIBLE
    }
}
