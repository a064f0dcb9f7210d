/*
 * A reply to redeeming, holding the resulting Order, which may be null.
 */
package com.app.tgtg.model.remote

data class RedeemResponse(val order: Order?)
