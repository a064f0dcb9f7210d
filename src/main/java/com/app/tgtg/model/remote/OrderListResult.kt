/*
 * A reply to a request for the order list. orders defaults to null when absent.
 */
package com.app.tgtg.model.remote

data class OrderListResult(val orders: List<Order>? = null)
