/*
 * A reply holding exactly one DiscoverBucket, which is never null.
 */
package com.app.tgtg.model.remote.discover.response

data class DiscoverSingleBucketResponse(val bucket: DiscoverBucket)
