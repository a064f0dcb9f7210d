/*
 * Ties a redeem slider to an OrderRedeemer. The slider label fades as the thumb moves, and on
 * release the slider either triggers the redeem or snaps back to the start.
 */
package app.orderview

import android.widget.SeekBar
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.orderview.OrderSwiper

class RedeemSeekBarListener(private val redeemer: OrderRedeemer) : SeekBar.OnSeekBarChangeListener {

    /**
     * With progress 25 the alpha is 1 − 0.25 × 2 = 0.5, and it reaches 0 at progress 50.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        (redeemer.findCachedView(R.id.sliderText) as TextView).alpha =
            1 - (progress.toFloat() / 100) * 2
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        seekBar.apply {
            // At 96 or above, releasing triggers the redeem; at 95 or below, the swiper is reset
            // to 0.
            if (progress > 95) {
                redeemer.redeemListener?.onRedeem()
            } else {
                (redeemer.findCachedView(R.id.slideCollect) as OrderSwiper).progress = 0
            }
        }
    }
}
