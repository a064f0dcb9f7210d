/*
 * Shows the items of a CarouselBucket one at a time in a single text. setDiscoverRow wraps each
 * item in a FeedItemCarousel and shows the first one. show is the only place index changes, and it
 * ignores positions outside the list, so a fling past either end does nothing. Touches reach the
 * GestureDetector through a DetectorTouchListener on the view. Flings step through pages, and a
 * tap opens the current item's detail.
 */
package app.discover

import android.app.Activity
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import dagger.hilt.android.internal.managers.FragmentComponentManager
import feed.FeedItemCarousel
import navigation.ItemDetailLauncher
import rows.BucketItem
import rows.CarouselBucket
import util.DisplayUtils

/** One item of the bucket at a time: a fling shows the next or previous one, a tap opens it, the close button removes the row. */
class CarouselView(context: Context) : InflatedDiscoverView(context, R.layout.discover_carousel) {
    lateinit var mDetector: GestureDetector
    private var pages: List<FeedItemCarousel> = emptyList()
    private var index = 0

    init {
        mDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down lets the detector receive the rest of the gesture; otherwise
            // no fling or tap would be reported.
            override fun onDown(e: MotionEvent) = true

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Only the sign of velocityX counts. A negative value moves forward, so index 2 of
                // 5 goes to 3, and zero or a positive value moves back. A mostly vertical fling
                // still changes the page.
                show(index + if (velocityX < 0) 1 else -1)
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // With no page at index, or a page whose item is not an Item, the tap is not
                // consumed.
                val item = pages.getOrNull(index)?.item as? Item ?: return false
                // The item id is forced non-null, so an item without one throws here.
                ItemDetailLauncher.launch(FragmentComponentManager.findActivity(context) as Activity, item.information.itemId!!, null, "DISCOVER")
                return true
            }
        })
        setOnTouchListener(DetectorTouchListener(this))
        findViewById<TextView>(R.id.closeBtn)!!.setOnClickListener { selfRemoval?.run() }
    }

    override fun setDiscoverRow(discoverRow: BucketItem) {
        super.setDiscoverRow(discoverRow)
        // Every bind replaces the pages, and show(0) then resets index.
        pages = (discoverRow as CarouselBucket).bucket.items.map(::FeedItemCarousel)
        show(0)
    }

    private fun show(position: Int) {
        // An empty bucket fails this check at show(0), so index and the text keep their previous
        // values.
        if (position !in pages.indices) return
        index = position
        val item = pages[position].item as Item
        // Positions are shown one-based. Index 0 of 3 pages is passed as 1 and 3 to the format
        // string.
        findViewById<TextView>(R.id.cardText)!!.text = context.getString(R.string.discover_carousel_page, DisplayUtils.getTitle(context, item), position + 1, pages.size)
    }
}
