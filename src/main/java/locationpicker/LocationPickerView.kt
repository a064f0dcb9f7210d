package locationpicker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.order.db.LocationSource
import listeners.SharedFocusListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.Locations
import geo.LatLngBounds

/**
 * The location picker: a search field with its results, over the map area. The map is a stand-in (no map
 * renderer is in the build): it covers a fixed span around the user's location and tells how many stores it holds.
 */
class LocationPickerView(context: Context) : LinearLayout(context) {
    /** The map can take markers. */
    @JvmField var ready = true
    @JvmField var adapter: LocationAdapter? = null
    var onPick: (Locations) -> Unit = {}
    private val center = try { LocationSource.get(context).fetchLocation() } catch (e: Exception) { LatLngInfo(0.0, 0.0) }
    val searchField: EditText

    init {
        orientation = VERTICAL
        inflate(context, R.layout.location_picker_view, this)
        searchField = findCachedView(R.id.searchField) as EditText
        searchField.onFocusChangeListener = SharedFocusListener(this, 1)
        (findCachedView(R.id.locationList) as ListView).setOnItemClickListener { _, _, position, _ -> onPick(adapter!!.getItem(position)!!) }
    }

    fun findCachedView(id: Int): View? = findViewById(id)

    fun getBounds() = LatLngBounds(
        LatLngInfo(center.latitude - SPAN, center.longitude - SPAN),
        LatLngInfo(center.latitude + SPAN, center.longitude + SPAN),
    )

    fun setMarkerOnMap(markers: List<LatLngInfo>) {
        (findCachedView(R.id.mapArea) as TextView).text = resources.getQuantityString(R.plurals.location_picker_stores_on_map, markers.size, markers.size)
    }

    fun onSearchFocusGained() = setHintForList(R.string.location_picker_hint_for_list)

    fun setHintVisible(visible: Boolean) {
        findCachedView(R.id.tvHintText)!!.visibility = if (visible) VISIBLE else GONE
    }

    fun setListVisible(visible: Boolean) {
        findCachedView(R.id.locationList)!!.visibility = if (visible) VISIBLE else GONE
    }

    fun setHintForList(text: Int) = (findCachedView(R.id.tvHintText) as TextView).setText(text)

    /** The places found, by name. */
    inner class LocationAdapter(context: Context, locations: List<Locations>) : ArrayAdapter<Locations>(context, android.R.layout.simple_list_item_1, locations) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            super.getView(position, convertView, parent).also { (it as TextView).text = getItem(position)!!.name }
    }

    private companion object {
        /** Half the side of the map's area, in degrees. */
        const val SPAN = 0.05
    }
}
