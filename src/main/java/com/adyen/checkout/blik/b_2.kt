package com.adyen.checkout.blik

import app.discover.DiscoverAdapter
import base.BaseActivity
import callback.ActionConsumer
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import feed.DiscoverBucketItem
import io.reactivex.functions.Consumer
import util.DisplayUtils

/** The app's merged lambda class (not the payment library's). Kind 6: a bucket row of the adapter reached its end; kind 4: the item details screen's insets. */
class b_2(private val target: Any, private val kind: Int) : ActionConsumer<Any?>, Consumer<Any?> {
    override fun accept(value: Any?) {
        if (kind == 4) {
            // Kind 4: the window's insets reach the item details screen; its buttons clear the system bars.
            val binding = (target as ManufacturerItemDetailsActivity).binding
            val insets = value as BaseActivity.Event
            DisplayUtils.setTopMargin(binding.closeButton, insets.topMargin)
            DisplayUtils.setTopMargin(binding.actionButton, insets.topMargin)
            DisplayUtils.setBottomMargin(binding.bottomNavLayoutMnu, insets.bottomMargin)
            return
        }
        (target as DiscoverAdapter).favoriteAdapterConsumer.accept(value as DiscoverBucketItem)
    }
}
