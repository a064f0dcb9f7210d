/*
 * Both tokens and the user, which AuthPolling.signedIn stores in the session.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.UserData

data class LoginResponse(val accessToken: String, val refreshToken: String, val user: UserData)
