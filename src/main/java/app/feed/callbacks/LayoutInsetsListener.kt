/*
 * Moves the discover screen's layout to fit each window inset event. When the email verification
 * banner or the panic banner is showing, its top margin follows the event's top value. The
 * fragment's start and banner offsets are then recomputed and applied as the bucket list's top and
 * bottom padding, and the list scrolls back to its first position. Nothing happens while the
 * fragment has no binding.
 */
package app.feed.callbacks

import android.view.View
import android.view.ViewGroup
import base.BaseActivity
import com.app.tgtg.activities.main.MainActivity
import discover.DiscoverFragment

class LayoutInsetsListener(
    val fragment: DiscoverFragment,
    val mTopOffset: Int,
    val activity: MainActivity,
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(eventAny: Any?) {
        eventAny as BaseActivity.Event
        if (fragment.binding != null) {
            if (fragment.binding!!.verifyEmailView.verifyEmailBanner.visibility == View.VISIBLE) {
                (fragment.binding!!.verifyEmailView.verifyEmailBanner.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = eventAny.top
                }
            }
            if (fragment.binding!!.panicMessageView.panicBanner.visibility == View.VISIBLE) {
                (fragment.binding!!.panicMessageView.panicBanner.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = eventAny.top
                }
            }
            // Example: a top of 60 with mTopOffset 16 gives a start offset of 76.
            fragment.startOffset = eventAny.top + mTopOffset
            fragment.bannerOffset = (eventAny.bottom + activity.getBottomNavigation().height)
            fragment.binding!!.bucketListRecyclerView.setPadding(fragment.binding!!.bucketListRecyclerView.paddingLeft, fragment.startOffset, fragment.binding!!.bucketListRecyclerView.paddingRight, fragment.bannerOffset)
            fragment.binding!!.bucketListRecyclerView.smoothScrollToPosition(0)
        }
    }
}
