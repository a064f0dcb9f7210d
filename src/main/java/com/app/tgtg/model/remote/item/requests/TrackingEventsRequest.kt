package com.app.tgtg.model.remote.item.requests

/** Impressions for the backend: an item seen, in what context, where in the list. */
data class TrackingEventsRequest(val events: List<TrackingEvent>) {
    data class TrackingEvent(val eventType: String, val itemId: String?, val context: String, val position: Int)
}
