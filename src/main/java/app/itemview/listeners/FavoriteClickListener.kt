package app.itemview.listeners

import android.view.View
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Adds the screen's item to the favourites, or removes it. */
class FavoriteClickListener(private val activity: ItemViewActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.viewModel.item.value?.let { activity.viewModel.itemAddedAsFavorite(it) }
    }
}
