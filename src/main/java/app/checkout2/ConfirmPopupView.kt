/*
 * A frame that inflates one layout into itself and caps its own measured height.
 */
package app.checkout2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/** A popup's root: holds one layout and is never taller than the height it is given. */
class ConfirmPopupView(activity: Activity) : FrameLayout(activity) {
    /**
     * MEASURED_SIZE_MASK is the largest size a measure spec can hold, so there is no real cap
     * until inflateContent sets one.
     */
    private var maxHeight = View.MEASURED_SIZE_MASK

    fun inflateContent(maxHeight: Int, @LayoutRes layout: Int) {
        this.maxHeight = maxHeight
        LayoutInflater.from(context).inflate(layout, this, true)
    }

    fun setContent(maxHeight: Int, @LayoutRes layout: Int) = inflateContent(maxHeight, layout)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val given = View.MeasureSpec.getSize(heightMeasureSpec)
        // With a given height of 800 and a maxHeight of 600 the limit is 600; with 500 given it is
        // 500; with UNSPECIFIED it is maxHeight.
        val limit = if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) maxHeight else minOf(given, maxHeight)
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST))
    }
}
