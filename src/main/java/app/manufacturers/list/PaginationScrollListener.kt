package app.manufacturers.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Loads the next page when the list nears its end, counts how far the user has seen, and counts the impressions when it stops. */
class PaginationScrollListener(
    private val fragment: FragmentManufacturer,
    private val pageSize: Int,
    private val layoutManager: RecyclerView.LayoutManager,
    private val loadMore: () -> Unit,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val last = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        fragment.seenItemCount = maxOf(fragment.seenItemCount, last)
        val viewModel = fragment.viewModel
        if (dy > 0 && !viewModel.isLoading && viewModel.canLoadMore && last >= layoutManager.itemCount - 1 - pageSize / 2) loadMore()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) fragment.trackVisibleItems()
    }
}

/** Loads the next page of the parcels list. */
class PageLoadCallback(private val fragment: FragmentManufacturer) : () -> Unit {
    override fun invoke() = fragment.loadData(fragment.viewModel.pageNumber())
}
