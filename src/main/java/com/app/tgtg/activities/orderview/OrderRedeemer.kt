/*
 * Inflates the slider layout into this frame, hands the OrderSwiper's seek-bar changes to a
 * RedeemSeekBarListener built on this view, and caches child views by id.
 */
package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import app.orderview.RedeemSeekBarListener
import com.app.tgtg.R
import orderview.OrderRedeemListener

/** "Swipe to collect": swiping the slider to its end tells [redeemListener]. */
class OrderRedeemer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var redeemListener: OrderRedeemListener? = null
    private val viewCache = SparseArray<View>()

    init {
        // This must run before the lookup below, which throws until slideCollect is in the tree.
        inflate(context, R.layout.order_redeemer, this)
        (findCachedView(R.id.slideCollect) as OrderSwiper).setOnSeekBarChangeListener(RedeemSeekBarListener(this))
    }

    /**
     * The first lookup of an id searches the view tree and stores the result; an id with no such
     * child throws through !!.
     */
    fun findCachedView(id: Int): View = viewCache[id] ?: findViewById<View>(id)!!.also { viewCache.put(id, it) }
}
