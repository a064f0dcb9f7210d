/*
 * Carries the query text used to search for locations.
 */
package com.app.tgtg.model.remote.mapService.request

data class LocationRequest(val query: String)
