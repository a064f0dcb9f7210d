/*
 * Holds a single Order that may be null, compared by value.
 */
package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.Order

data class OrderResult(val order: Order?)
