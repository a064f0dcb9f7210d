package listeners

import app.discover.DiscoverAdapter
import base.BaseActivity
import callback.ActionConsumer
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import feed.DiscoverBucketItem
import io.reactivex.functions.Consumer
import util.DisplayUtils

/** A consumer shared by two owners: kind 6, a bucket row of the Discover adapter reached its end (its next page is asked for); kind 4, the item details screen's insets. */
class SharedConsumer(private val target: Any, private val kind: Int) : ActionConsumer<Any?>, Consumer<Any?> {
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
        (target as DiscoverAdapter).nextPageConsumer.accept(value as DiscoverBucketItem)
    }
}
