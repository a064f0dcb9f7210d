/*
 * A response type with no fields or members; it carries no data.
 */
package com.app.tgtg.model.remote.mapService.response

class ReverseLookupResponse
