package adapters

import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows StarAnimationRunnable can refresh one at a time. */
abstract class ItemAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    companion object {
        const val TAG = "ItemAdapter"
    }
}
