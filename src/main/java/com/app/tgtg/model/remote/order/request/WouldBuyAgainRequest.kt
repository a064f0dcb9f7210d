/*
 * Carries one yes-or-no answer to whether the user would buy again.
 */
package com.app.tgtg.model.remote.order.request

data class WouldBuyAgainRequest(val wouldBuyAgain: Boolean)
