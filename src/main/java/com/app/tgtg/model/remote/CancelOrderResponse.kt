/*
 * A server reply to cancelling an order, holding an optional CancelOrderState result.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.CancelOrderState

data class CancelOrderResponse(val state: CancelOrderState?)
