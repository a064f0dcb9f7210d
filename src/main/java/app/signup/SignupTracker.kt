/*
 * Sends sign-up and log-in success events to Analytics. Each carries the AuthSource's name and the
 * given method string as properties.
 */
package app.signup

import analytics.Analytics
import analytics.AnalyticsEvent
import app.auth.AuthSource

/** Tracks completed sign-ups and log-ins with how they were made. */
class SignupTracker {
    fun trackSignupSuccess(source: AuthSource, method: String) =
        Analytics.track(AnalyticsEvent.ACTION_SIGNUP_SUCCESS, mapOf("source" to source.name, "method" to method))

    fun trackLoginSuccess(source: AuthSource, method: String) =
        Analytics.track(AnalyticsEvent.ACTION_LOGIN_SUCCESS, mapOf("source" to source.name, "method" to method))
}
