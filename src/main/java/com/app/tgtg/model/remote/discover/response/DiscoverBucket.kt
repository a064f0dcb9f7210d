package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.model.remote.item.response.Item

data class DiscoverBucket(
	val displayType: String,
	val fillerType: String?,
	val items: List<Item>,
	val jobContext: String?,
	val jobHeadline: String?
)
