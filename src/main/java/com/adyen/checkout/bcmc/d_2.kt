package com.adyen.checkout.bcmc

import app.discover.DiscoverAdapter
import callback.ActionConsumer
import feed.DiscoverBucketItem

/** The app's merged lambda class (not the payment library's). Kind 9: the top bags row reached its end. */
class d_2(private val target: Any, private val kind: Int) : ActionConsumer<DiscoverBucketItem> {
    override fun accept(value: DiscoverBucketItem) = (target as DiscoverAdapter).favoriteAdapterConsumer.accept(value)
}
