package app.manufacturers.list

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The parcels list's layout: the rows shown after each layout count as seen. */
class PagingLayoutManager(private val fragment: FragmentManufacturer, context: Context?) : LinearLayoutManager(context) {
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        fragment.trackVisibleItems()
    }
}
