/** Hand-written stand-in for the synthetic views of layout order_status_module_view (kotlin-android-extensions): each finds its view by id. */
package kotlinx.android.synthetic.main.order_status_module_view.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/**
 * Every access runs findViewById again over the receiver and its descendants, so keep the result
 * in a local when using it repeatedly. With !!, a missing id throws NullPointerException, so the
 * receiver must be the inflated root or a view that contains it.
 */
val View.collectionInfoLayout: View get() = findViewById<View>(R.id.collectionInfoLayout)!!
/**
 * If the view with this id is not a TextView, the access throws ClassCastException.
 */
val View.tvCollectTime: TextView get() = findViewById<TextView>(R.id.tvCollectTime)!!
val View.tvCollectDate: TextView get() = findViewById<TextView>(R.id.tvCollectDate)!!
val View.tvQuantityLabel: TextView get() = findViewById<TextView>(R.id.tvQuantityLabel)!!
/**
 * The layout must use a LinearLayout or a subclass for this id.
 */
val View.priceContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.priceContainer)!!
val View.bigOrderId: TextView get() = findViewById<TextView>(R.id.bigOrderId)!!
val View.tvOrderID: TextView get() = findViewById<TextView>(R.id.tvOrderID)!!
val View.tvStoreName: TextView get() = findViewById<TextView>(R.id.tvStoreName)!!
val View.storeAddress: TextView get() = findViewById<TextView>(R.id.storeAddress)!!
/**
 * Properties typed View accept any kind of view under that id and expose only View's members.
 */
val View.storeInfoLayout: View get() = findViewById<View>(R.id.storeInfoLayout)!!
val View.extraInfoLayout: View get() = findViewById<View>(R.id.extraInfoLayout)!!
val View.tvExtraInfo: TextView get() = findViewById<TextView>(R.id.tvExtraInfo)!!
val View.tvFoodSafety: TextView get() = findViewById<TextView>(R.id.tvFoodSafety)!!
val View.foodSafetyLayout: View get() = findViewById<View>(R.id.foodSafetyLayout)!!
val View.foodSafetyBtn: View get() = findViewById<View>(R.id.foodSafetyBtn)!!
val View.packagingLayout: View get() = findViewById<View>(R.id.packagingLayout)!!
val View.tvPackaging: TextView get() = findViewById<TextView>(R.id.tvPackaging)!!
val View.tvStatus: TextView get() = findViewById<TextView>(R.id.tvStatus)!!
/**
 * The view with this id must be an ImageView.
 */
val View.imStatus: ImageView get() = findViewById<ImageView>(R.id.imStatus)!!
/**
 * The view with this id must be a LinearLayout or a subclass.
 */
val View.parentLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.parentLayout)!!
val View.cancelledInfoText: View get() = findViewById<View>(R.id.cancelledInfoText)!!
/**
 * Typed TextView, so a Button, which is a TextView subclass, also fits.
 */
val View.btnCancel: TextView get() = findViewById<TextView>(R.id.btnCancel)!!
val View.cancelOrderHelpText: View get() = findViewById<View>(R.id.cancelOrderHelpText)!!
val View.btnNeedHelp: TextView get() = findViewById<TextView>(R.id.btnNeedHelp)!!
val View.bottomMarginView: View get() = findViewById<View>(R.id.bottomMarginView)!!
val View.uncollectedMessageLayout: View get() = findViewById<View>(R.id.uncollectedMessageLayout)!!
val View.tvItemName: TextView get() = findViewById<TextView>(R.id.tvItemName)!!
