/*
 * Keeps the Discover list in step with two LiveData sources, chosen by kind. A full row list
 * replaces the adapter's rows and may set the preferences tooltip pending. A favourite change
 * rewrites the matching item in every bucket and updates the visible bucket views in place,
 * without notifying the adapter.
 */
package discover

import androidx.lifecycle.Observer
import app.discover.BucketItemView
import app.discover.OneShotLayoutListener
import app.order.db.UserSession
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import favorites.FavoriteEvent
import rows.BucketItem
import settings.Preferences

/** The Discover tab's observer of its rows (kind 3) and of stored favourites (kind 4). */
class DiscoverListObserver(private val fragment: DiscoverFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val adapter = fragment.adapter
        // A null binding means there is no list to update, so both kinds are dropped.
        val list = fragment.binding?.bucketListRecyclerView ?: return
        // Any kind other than 3 is handled as a favourite event; the cast below throws if the
        // value is not a FavoriteEvent.
        if (kind == 3) {
            @Suppress("UNCHECKED_CAST")
            val rows = value as List<BucketItem>
            // The rows are replaced wholesale, and notifyDataSetChanged rebinds every row without
            // item animations.
            adapter.rows.clear()
            adapter.rows.addAll(rows)
            adapter.notifyDataSetChanged()
            // The first time the preferences card comes, the tooltip tells of it once it shows.
            if (rows.any { (it as? DiscoverBucket)?.displayType == "PREFERENCES" } &&
                !Preferences.usersettings.getBoolean(UserSession.instance.userId + DiscoverFragment.PREFERENCES_TOOLTIP_SHOWN, false)) fragment.tooltipPending = true
            // Added on each row update, after the rows are set, so showPreferencesTooltip can run
            // when the list next lays out.
            list.viewTreeObserver.addOnGlobalLayoutListener(OneShotLayoutListener(list) { fragment.showPreferencesTooltip() })
            return
        }
        val event = value as FavoriteEvent
        val itemId = event.item.information.itemId
        // Only DiscoverBucket rows change: each is copied with the matching item's favorite flag
        // set, and other rows stay as they are. An item that appears in two buckets is updated in
        // both.
        adapter.rows.replaceAll { row ->
            if (row !is DiscoverBucket) row
            else row.copy(items = row.items.map { if (it.information.itemId == itemId) it.copy(favorite = event.favorite) else it })
        }
        // No notify call follows; the attached BucketItemView children are updated directly
        // instead.
        for (i in 0 until list.childCount) (list.getChildAt(i) as? BucketItemView)?.updateFavorite(event.item, event.favorite)
    }
}
