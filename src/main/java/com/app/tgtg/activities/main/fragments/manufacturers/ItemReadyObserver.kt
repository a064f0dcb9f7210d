package com.app.tgtg.activities.main.fragments.manufacturers

import androidx.lifecycle.Observer
import app.analytics.ImpressionTracker
import util.DisplayUtils

/** A LiveData observer for [target]; [kind] 7: the details screen's item is ready, so it can be bought and counts as viewed. */
class ItemReadyObserver(private val target: Any, kind: Int) : Observer<Boolean> {
    override fun onChanged(ready: Boolean?) {
        val activity = target as ManufacturerItemDetailsActivity
        val item = activity.getViewModel().item.value
        if (ready != true || item == null) return
        if (activity.getViewModel().isAvailable) activity.binding.buyButton.text = DisplayUtils.buyButtonText(activity, item, true)
        ImpressionTracker.trackItemViewed(ImpressionTracker.getInstance(activity), item, activity.getViewModel().source)
    }
}
