/*
 * A new pair of access and refresh tokens; neither may be null.
 */
package com.app.tgtg.model.remote

data class RefreshTokenResult(val accessToken: String, val refreshToken: String)
