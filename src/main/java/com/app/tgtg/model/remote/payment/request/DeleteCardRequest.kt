/*
 * Names the card to delete by an identifier that may be null.
 */
package com.app.tgtg.model.remote.payment.request

data class DeleteCardRequest(val cardIdentifier: String?)
