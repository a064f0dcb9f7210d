package base

import android.animation.ValueAnimator
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/** Slides the details screen's top bar in (value = its height) or out (value = 0). */
class HeightAnimatorListener(
    private val activity: ManufacturerItemDetailsActivity,
    private val animator: ValueAnimator,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val header = activity.binding.headerView
        val shown = animator.animatedValue as Float
        header.translationY = shown - header.height
        header.alpha = if (header.height == 0) 0f else shown / header.height
    }
}
