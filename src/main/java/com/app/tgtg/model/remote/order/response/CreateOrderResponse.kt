/*
 * Holds one Order that may be null, compared by value.
 */
package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.Order

data class CreateOrderResponse(val order: Order?)
