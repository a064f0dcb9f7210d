package app.manufacturers.list

import com.app.tgtg.model.remote.item.response.Item

/** What the parcels list asks of its screen. */
interface ManufacturerCallbacks {
    fun openAbout()

    fun onItemClick(item: Item)
}
