/*
 * Every alias below routes into the Map form of track, so recording and forwarding change only
 * there; the three fields and getInstance give Java callers this same object.
 */
package analytics

import android.content.Context
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import settings.UserSettings

/**
 * Records every tracked event with its parameters in [events]. BRAZE_ events also go to the
 * marketing SDK, without the prefix, and only with the user's consent.
 */
object Analytics {
    @JvmField val instance = this
    @JvmField val tracker = this
    @JvmField val Default = this

    @JvmStatic fun getInstance() = this

    /** Set once at start by the Application. */
    lateinit var appContext: Context

    /**
     * Grows by one pair per call, and nothing in this object removes entries.
     */
    val events = ArrayList<Pair<AnalyticsEvent, Map<String, Any?>>>()

    @JvmStatic @JvmOverloads
    fun track(event: AnalyticsEvent, params: Map<String, Any?> = emptyMap()) {
        events.add(event to params)
        // Events tracked before the Application sets appContext are only recorded; they are never
        // forwarded later. Consent is read on each call, so forwarding stops as soon as consent is
        // withdrawn.
        if (event.name.startsWith("BRAZE_") && ::appContext.isInitialized && UserSettings.consentSettings().hasBrazeConsent) {
            val properties = BrazeProperties()
            params.forEach { (key, value) -> properties.addProperty(key, value) }
            // BRAZE_CORE_PURCHASE_STARTED, for example, is logged as CORE_PURCHASE_STARTED.
            Braze.getInstance(appContext).logCustomEvent(event.name.removePrefix("BRAZE_"), properties)
        }
    }

    /**
     * One key and value become a one-entry map, so ("Source", "See_More") gives {Source=See_More}.
     */
    @JvmStatic fun track(event: AnalyticsEvent, key: String, value: Any?) = track(event, mapOf(key to value))

    @JvmStatic fun trackEvent(event: AnalyticsEvent) = track(event)

    @JvmStatic fun trackEvent(event: AnalyticsEvent, key: String, value: Any?) = track(event, key, value)

    @JvmStatic fun trackEvent(event: AnalyticsEvent, params: Map<String, Any?>) = track(event, params)

    @JvmStatic fun trackEventWithParam(event: AnalyticsEvent, key: String, value: Any?) = track(event, key, value)

    @JvmStatic fun trackParam(event: AnalyticsEvent, key: String, value: Any?) = track(event, key, value)

    @JvmStatic fun trackScreen(event: AnalyticsEvent) = track(event)

    @JvmStatic fun trackAction(event: AnalyticsEvent, params: Map<String, Any?>) = track(event, params)

    @JvmStatic fun logEvent(event: AnalyticsEvent) = track(event)

    @JvmStatic fun logEventWithProperty(event: AnalyticsEvent, key: String, value: Any?) = track(event, key, value)

    @JvmStatic fun logEventWithProperties(event: AnalyticsEvent, params: Map<String, Any?>) = track(event, params)
}
