/*
 * A reply holding a non-null list of DiscoverBucket entries.
 */
package com.app.tgtg.model.remote.discover.response

data class DiscoverAllBucketsResponse(val buckets: List<DiscoverBucket>)
