package redeem

import android.content.Context
import android.media.RingtoneManager
import com.app.tgtg.model.remote.Order

/** Sounds when an order has just been collected, so that it is noticed at the counter. Shared by the order screens. */
class RedeemNotifier(context: Context) {
    private val sound = RingtoneManager.getRingtone(context.applicationContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

    @Suppress("UNUSED_PARAMETER")
    fun onOrderRedeemed(order: Order) {
        sound?.play()
    }

    companion object {
        @JvmField var instance: RedeemNotifier? = null
    }
}
