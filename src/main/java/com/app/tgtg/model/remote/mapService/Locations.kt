package com.app.tgtg.model.remote.mapService

import com.app.tgtg.model.remote.item.LatLngInfo

/** A place found by the location search. */
data class Locations(val name: String, val latLngInfo: LatLngInfo)
