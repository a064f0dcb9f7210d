/*
 * The e-mail and polling id that AuthPolling.start sends every three seconds.
 */
package com.app.tgtg.model.remote.user.requests

data class AuthByRequestPollingIdRequest(val email: String, val requestPollingId: String)
