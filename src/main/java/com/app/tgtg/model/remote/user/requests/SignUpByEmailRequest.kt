/*
 * An e-mail sign-up request: the address and the country id, neither of which may be null.
 */
package com.app.tgtg.model.remote.user.requests

data class SignUpByEmailRequest(val email: String, val countryId: String)
