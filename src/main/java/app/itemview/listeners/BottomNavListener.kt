package app.itemview.listeners

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ItemViewBinding
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Once the item screen's bottom bar is laid out, the content scrolls clear of it. */
class BottomNavListener(
    private val view: View,
    private val binding: ItemViewBinding,
    activity: ItemViewActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.itemViewScrollView.setPadding(0, 0, 0, view.height)
    }
}
