package base

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/** The cover starts to move: the top bar hides until the cover settles. */
class TransitionStartAction(private val activity: ManufacturerItemDetailsActivity) : (MotionLayout?, Int, Int) -> Unit {
    override fun invoke(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        if (activity.getViewModel().isHeaderVisible) ManufacturerItemDetailsActivity.animateHeight(activity, false)
    }
}

/** The cover has settled: collapsed, the top bar shows. */
class TransitionEndAction(private val activity: ManufacturerItemDetailsActivity) : (MotionLayout?, Int) -> Unit {
    override fun invoke(motionLayout: MotionLayout?, currentId: Int) {
        if (motionLayout != null && currentId == motionLayout.endState && !activity.getViewModel().isHeaderVisible) {
            ManufacturerItemDetailsActivity.animateHeight(activity, true)
        }
    }
}
