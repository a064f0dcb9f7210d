/*
 * Describes one page of an item search: origin, radius, page and page size, a stock-only flag,
 * pickup-time limits and a filter. Builder starts from defaults and fills in only what its setters
 * set. Each setter returns the builder, so calls chain before build. build does not pass
 * searchPhrase or itemFilter, so a built request always has them as null.
 */
package com.app.tgtg.model.remote.item.requests

import app.order.db.ItemFilter
import com.app.tgtg.model.remote.item.LatLngInfo
import filter.FilterState
import java.util.Date

data class ListItemRequest(
    val userId: String?,
    val origin: LatLngInfo?,
    val radius: Double,
    val page: Int,
    val pageSize: Int,
    val withStockOnly: Boolean,
    val pickupEarliest: Date?,
    val pickupLatest: Date?,
    val filter: ItemFilter?,
    /** The Browse tab's: the text the item or store name holds, and the filter chosen in FilterActivity. */
    val searchPhrase: String? = null,
    val itemFilter: FilterState? = null
) {
    class Builder {
        private var userId: String? = null
        private var origin: LatLngInfo? = null
        private var radius = 0.0
        /**
         * Pages start at 1 and hold 20 items unless set otherwise.
         */
        private var page = 1
        private var pageSize = 20
        /**
         * By default a request is not limited to items in stock.
         */
        private var withStockOnly = false
        private var pickupEarliest: Date? = null
        private var pickupLatest: Date? = null
        private var filter: ItemFilter? = null

        fun setUserId(userId: String) = apply { this.userId = userId }
        fun setLocation(origin: LatLngInfo) = apply { this.origin = origin }
        fun setRadius(radius: Double) = apply { this.radius = radius }
        fun setPage(page: Int) = apply { this.page = page }
        fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }
        fun setWithStockOnly(withStockOnly: Boolean) = apply { this.withStockOnly = withStockOnly }
        fun setPickupEarliest(date: Date) = apply { pickupEarliest = date }
        fun setPickupLatest(date: Date) = apply { pickupLatest = date }
        fun setFilter(filter: ItemFilter) = apply { this.filter = filter }
        /**
         * An example of a minimal chain: setLocation(origin).setRadius(5.0).build() gives page 1,
         * pageSize 20, withStockOnly false, and null for userId, dates and filters.
         */
        fun build() = ListItemRequest(userId, origin, radius, page, pageSize, withStockOnly, pickupEarliest, pickupLatest, filter)
    }
}
