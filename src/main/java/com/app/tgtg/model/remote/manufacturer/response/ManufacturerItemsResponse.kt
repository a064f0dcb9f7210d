/*
 * A reply holding a non-null list of manufacturer items.
 */
package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.response.Item

data class ManufacturerItemsResponse(val items: List<Item>)
