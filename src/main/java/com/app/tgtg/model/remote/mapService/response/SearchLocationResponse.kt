/*
 * Places found by a location search; the list itself may be null.
 */
package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.Locations

data class SearchLocationResponse(val locations: List<Locations>?)
