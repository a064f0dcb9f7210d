/*
 * Carries one polling id from an e-mail sign-up, which may be null.
 */
package com.app.tgtg.model.remote.user.response

data class EmailSignupResponse(val pollingId: String?)
