/*
 * A server reply to aborting an order, holding an optional AbortState result.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.AbortState

data class AbortOrderResponse(val state: AbortState?)
