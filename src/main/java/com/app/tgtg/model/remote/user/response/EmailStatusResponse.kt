package com.app.tgtg.model.remote.user.response

data class EmailStatusResponse(val pending_email: String?)
