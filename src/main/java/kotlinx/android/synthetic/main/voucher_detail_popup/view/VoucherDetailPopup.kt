/** Hand-written stand-in for the synthetic views of layout voucher_detail_popup (kotlin-android-extensions): each finds its view by id. */
package kotlinx.android.synthetic.main.voucher_detail_popup.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

val View.ivClose: View get() = findViewById<View>(R.id.ivClose)!!
val View.tvTerms: TextView get() = findViewById<TextView>(R.id.tvTerms)!!
val View.tvStoreListTitle: TextView get() = findViewById<TextView>(R.id.tvStoreListTitle)!!
val View.llStoreList: LinearLayout get() = findViewById<LinearLayout>(R.id.llStoreList)!!
