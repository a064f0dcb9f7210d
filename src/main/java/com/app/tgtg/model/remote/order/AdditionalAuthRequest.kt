/*
 * Wraps one AuthorizationPayload as the authorization field of a request.
 */
package com.app.tgtg.model.remote.order

data class AdditionalAuthRequest(val authorization: AuthorizationPayload)
