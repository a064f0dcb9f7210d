package app.analytics

import android.content.Context
import android.graphics.Rect
import android.view.View
import api.ApiService
import app.manufacturers.list.ImpressionContext
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest.TrackingEvent
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.ApiClient

/**
 * Tells the backend's tracking endpoint which items the user has seen: in a list (once per item
 * and list, when at least half of its view shows) and on the item screen (each time it shows).
 */
class ImpressionTracker private constructor(private val api: ApiService) {
    private val seen = HashSet<String>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun trackImpression(item: Item, view: View, context: ImpressionContext, bucketPosition: Int, position: Int, fillerType: String?) {
        val visible = Rect()
        if (!view.getLocalVisibleRect(visible) || visible.height() * 2 < view.height) return
        if (!seen.add("${context.name}/${item.information.itemId}")) return
        send(TrackingEvent("ITEM_IMPRESSION", item.information.itemId, context.name, position))
    }

    private fun send(event: TrackingEvent) {
        scope.launch { runCatching { api.trackEvents(TrackingEventsRequest(listOf(event))) } }
    }

    companion object {
        @JvmField val companion = this
        private var instance: ImpressionTracker? = null

        @JvmStatic fun getInstance(context: Context): ImpressionTracker = instance
            ?: ImpressionTracker(ApiClient.shared().api).also { instance = it }

        /** The item screen showed [item], opened from [source]. */
        @JvmStatic fun trackItemViewed(tracker: ImpressionTracker, item: Item, source: String) =
            tracker.send(TrackingEvent("ITEM_VIEW", item.information.itemId, source, 0))
    }
}
