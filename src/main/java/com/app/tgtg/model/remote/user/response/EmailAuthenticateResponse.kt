/*
 * A sign-in state string and a nullable polling id, which AuthPolling.start needs non-null.
 */
package com.app.tgtg.model.remote.user.response

data class EmailAuthenticateResponse(val state: String, val pollingId: String?)
