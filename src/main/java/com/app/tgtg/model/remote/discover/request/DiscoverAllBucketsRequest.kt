/*
 * Asks for every Discover bucket around one point within a radius.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo

data class DiscoverAllBucketsRequest(val origin: LatLngInfo, val radius: Double)
