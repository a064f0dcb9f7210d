package tasks

import com.app.tgtg.activities.orderview.OrderActivity

/** Runs later on the order screen: once the collect sheet has slid in, the list is padded to stay clear of it. */
class DelayedAction(private val activity: OrderActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : Runnable {
    override fun run() = activity.padListForSheet(true)
}
