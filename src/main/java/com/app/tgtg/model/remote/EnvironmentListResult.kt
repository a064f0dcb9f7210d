/*
 * A list of Server entries, each a name paired with a URL.
 */
package com.app.tgtg.model.remote

data class EnvironmentListResult(val environments: List<Server>)
