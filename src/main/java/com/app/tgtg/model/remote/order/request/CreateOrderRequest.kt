/*
 * A request carrying only the number of items as an integer.
 */
package com.app.tgtg.model.remote.order.request

data class CreateOrderRequest(val itemCount: Int)
