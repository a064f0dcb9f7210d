package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.LatLngInfo

/** Where the stores are, for the location picker's markers. */
data class StoreLocationListResult(val locations: List<LatLngInfo>)
