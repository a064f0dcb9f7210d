package animation

import android.animation.ValueAnimator
import discover.DiscoverFragment
import discover.setListOffset

/** Kind 1: the Discover list's top edge follows the verify-email banner as it slides out. */
class OffsetUpdateListener(private val fragment: DiscoverFragment, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = fragment.setListOffset(animation.animatedValue as Int)
}
