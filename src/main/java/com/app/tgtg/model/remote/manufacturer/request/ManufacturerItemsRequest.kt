/*
 * Asks for one page of manufacturer items, with an optional origin.
 */
package com.app.tgtg.model.remote.manufacturer.request

import com.app.tgtg.model.remote.item.LatLngInfo

data class ManufacturerItemsRequest(val origin: LatLngInfo?, val page: Int, val pageSize: Int)
