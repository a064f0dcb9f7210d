/*
 * Feedback sent to the server. Rating and context travel as plain strings, and only userId may be
 * null.
 */
package com.app.tgtg.model.remote.feedback.request

data class UserFeedbackRequest(
    val userId: String?,
    val userRating: String,
    val feedbackContext: String,
    val feedbackExperiment: String,
    val feedbackMessage: String
)
