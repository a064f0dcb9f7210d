/*
 * Holds a refresh token. setToken replaces it and returns the same instance, so calls can be
 * chained.
 */
package com.app.tgtg.model.remote

data class RefreshToken(var refreshToken: String? = null) {
    fun setToken(token: String) = apply { refreshToken = token }
}
