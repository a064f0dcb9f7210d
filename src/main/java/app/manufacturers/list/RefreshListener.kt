package app.manufacturers.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.functions.Consumer
import navigation.Navigation

/** Pull to refresh ([kind] 3): the list reloads from the top. */
class RefreshListener(private val fragment: FragmentManufacturer, kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.reload()
}

/** MainActivity's tab events ([kind] 8): reselecting the parcels tab reloads the list from the top. */
class EventSubscriber(private val fragment: FragmentManufacturer, kind: Int) : Consumer<Any> {
    override fun accept(event: Any) {
        if (event == Navigation.NavigationTarget.MANUFACTURER && fragment.isVisible) fragment.reload()
    }
}

fun FragmentManufacturer.reload() {
    scrollToTop()
    loadData(viewModel.pageNumber())
}
