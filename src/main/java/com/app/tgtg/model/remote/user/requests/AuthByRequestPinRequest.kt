/*
 * Sign-in by a typed PIN: the e-mail, its polling id and the PIN.
 */
package com.app.tgtg.model.remote.user.requests

data class AuthByRequestPinRequest(val email: String, val requestPollingId: String, val requestPin: String)
