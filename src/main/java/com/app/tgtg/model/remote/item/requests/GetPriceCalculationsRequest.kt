/*
 * Asks for a price calculation for each quantity in the list.
 */
package com.app.tgtg.model.remote.item.requests

data class GetPriceCalculationsRequest(val quantities: List<Int>)
