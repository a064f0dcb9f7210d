/*
 * A named environment and its URL, as listed in EnvironmentListResult.
 */
package com.app.tgtg.model.remote

data class Server(val name: String, val url: String)
