/*
 * Lets a ViewPager take the height of its tallest child when its parent does not force an exact
 * height. For UNSPECIFIED or AT_MOST height modes, onMeasure first runs the normal measure. It
 * then measures each child with an unconstrained height, keeps the largest, and measures again
 * with that height as EXACTLY.
 */
package com.app.tgtg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import androidx.viewpager.widget.ViewPager

class HeightWrappingViewPager : ViewPager {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @SuppressLint("DrawAllocation")
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        var heightMeasureSpecMod = heightMeasureSpec
        val mode = MeasureSpec.getMode(heightMeasureSpecMod)
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpecMod)
            var maxHeight = 0
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                view.measure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                        0,
                        MeasureSpec.UNSPECIFIED,
                    ),
                )
                val measuredHeight = view.measuredHeight
                if (measuredHeight > maxHeight) {
                    maxHeight = measuredHeight
                }
            }
            // For example, children measuring 200, 340 and 310 pixels give 340 EXACTLY; with no
            // children the height becomes 0.
            heightMeasureSpecMod = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpecMod)
    }
}
