package orderview

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.widget.Button
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** Counts down to the start of pickup on the collect button, then opens the collection. */
class PickupCountDownTimer(millis: Long, private val activity: OrderActivity) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        (activity.findCachedView(R.id.tapToCollectBtn) as Button).text =
            activity.getString(R.string.order_bottom_sheet_collection_starts_in, DateUtils.formatElapsedTime(millisUntilFinished / 1000))
    }

    override fun onFinish() = activity.onPickupStarted()
}
