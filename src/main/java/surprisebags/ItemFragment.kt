package surprisebags

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.observers.ClickDispatcher
import com.app.tgtg.R

/** Tells about the parcels from manufacturers with a tooltip, until the user dismisses it (a tap). */
class ItemFragment : Fragment(R.layout.item_fragment) {
    lateinit var presenter: ItemPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = ItemPresenter()
        val tooltip = findCachedView(R.id.manufacturerFeatureTooltip)!!
        tooltip.visibility = if (presenter.showTooltip) View.VISIBLE else View.GONE
        tooltip.setOnClickListener(ClickDispatcher(this, 1))
    }

    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
