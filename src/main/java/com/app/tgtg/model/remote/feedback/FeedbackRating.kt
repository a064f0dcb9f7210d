/*
 * The feedback ratings, with NONE for the state before any rating is picked.
 */
package com.app.tgtg.model.remote.feedback

enum class FeedbackRating { NONE, HAPPY, POSITIVE, NEUTRAL, NEGATIVE }
