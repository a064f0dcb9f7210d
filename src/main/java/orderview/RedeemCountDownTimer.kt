package orderview

import android.os.CountDownTimer
import com.app.tgtg.activities.orderview.OrderActivity

/** Counts down to the start of the redeem interval; from then on the order can be collected. */
class RedeemCountDownTimer(millis: Long, private val activity: OrderActivity) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        activity.canRedeem = true
        activity.updateHeader(activity.orderStateName, true)
    }
}
