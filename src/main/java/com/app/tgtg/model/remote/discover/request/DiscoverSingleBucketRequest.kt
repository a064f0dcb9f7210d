/*
 * Asks for one page of a single bucket, chosen by fillerType, around a point.
 */
package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo

data class DiscoverSingleBucketRequest(val origin: LatLngInfo, val radius: Double, val fillerType: String, val page: Int)
