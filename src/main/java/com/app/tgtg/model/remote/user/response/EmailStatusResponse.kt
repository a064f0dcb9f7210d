package com.app.tgtg.model.remote.user.response

/** The user's address, the one waiting for confirmation, and the status: VERIFY_EMAIL_CHANGE, VERIFY_CURRENT_EMAIL or EMAIL_VERIFIED. */
data class EmailStatusResponse(val current_email: String? = null, val pending_email: String? = null, val status: String? = null)
