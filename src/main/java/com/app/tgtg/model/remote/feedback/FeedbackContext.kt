/*
 * The places feedback can come from; DISCOVER is the only value.
 */
package com.app.tgtg.model.remote.feedback

enum class FeedbackContext { DISCOVER }
