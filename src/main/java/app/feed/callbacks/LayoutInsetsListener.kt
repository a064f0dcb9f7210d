package app.feed.callbacks

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.activities.main.MainActivity
import insets.InsetsBus.InsetsEvent

class LayoutInsetsListener(
    val fragment: DiscoverFragment,
    val mTopOffset: Int,
    val activity: MainActivity,
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(eventAny: Any?) {
        eventAny as InsetsEvent
        // Events can arrive while the binding is null; they are then dropped without changing any
        // layout.
        if (fragment.binding != null) {
            // Header and banner get the top inset as margin only while visible.
            if ((fragment.binding!!.header.headerLayout as ConstraintLayout).visibility == View.VISIBLE) {
                ((fragment.binding!!.header.headerLayout as ConstraintLayout).layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = eventAny.top
                }
            }
            if ((fragment.binding!!.banner.bannerLayout as ConstraintLayout).visibility == View.VISIBLE) {
                ((fragment.binding!!.banner.bannerLayout as ConstraintLayout).layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = eventAny.top
                }
            }
            // Top inset 24 and mTopOffset 56 give startOffset 80.
            fragment.startOffset = eventAny.top + mTopOffset
            // Bottom padding adds the bottom bar height to the inset so the last rows can scroll
            // clear of the bar.
            fragment.savedCount = (eventAny.bottom + activity.bottomBar().height(false))
            fragment.binding!!.list.setPadding(fragment.binding!!.list.paddingLeft, fragment.startOffset, fragment.binding!!.list.paddingRight, fragment.savedCount)
            fragment.binding!!.list.smoothScrollToPosition(0)
        }
    }
}
