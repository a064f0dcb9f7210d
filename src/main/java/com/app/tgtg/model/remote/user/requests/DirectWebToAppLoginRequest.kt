/*
 * A request type with no fields or members of its own.
 */
package com.app.tgtg.model.remote.user.requests

class DirectWebToAppLoginRequest
