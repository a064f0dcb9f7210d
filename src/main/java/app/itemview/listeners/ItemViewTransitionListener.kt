package app.itemview.listeners

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Listener that handles transitions for the ItemViewActivity.
 *
 * @param activity The ItemViewActivity instance.
 */
class ItemViewTransitionListener(private val activity: ItemViewActivity):
    Function3<MotionLayout?, Int, Int, Unit> {
        /**
         * Called with the motion layout and two state ids.
         * When the first id is the item view layout, the activity state is updated if its view model
         * is ready and active, and the toolbar elevation is removed.
         */
        override fun invoke(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            // Only transitions whose start state is the item view layout are handled; all others
            // are ignored.
            if (startId == R.layout.item_view_view) {
                if (activity.viewModel.itemLoaded && activity.viewModel.isAvailable) {
                    ItemViewActivity.updateState(activity, false)
                }
                // Runs whether or not the state update above happened.
                activity.binding.toolbar.elevation = 0.0f
            }
        }

}
