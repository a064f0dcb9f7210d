/*
 * Carries only the e-mail address to authenticate, as a data class.
 */
package com.app.tgtg.model.remote.user.requests

data class EmailAuthenticateRequest(val email: String)
