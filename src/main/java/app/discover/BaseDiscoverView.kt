package app.discover

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import rows.BucketItem

/** A row view of the Discover list; the adapter binds its row with setDiscoverRow. */
abstract class BaseDiscoverView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun setDiscoverRow(discoverRow: BucketItem)
}

/** A row view inflated from its layout; the adapter may hand it the removal of its row. */
abstract class InflatedDiscoverView(context: Context, layout: Int) : BaseDiscoverView(context, null, 0) {
    lateinit var discoverRow: BucketItem
        private set
    var selfRemoval: Runnable? = null

    init {
        inflate(context, layout, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setSelfRemovalRunnable(removal: Runnable) {
        selfRemoval = removal
    }

    override fun setDiscoverRow(discoverRow: BucketItem) {
        this.discoverRow = discoverRow
    }
}
