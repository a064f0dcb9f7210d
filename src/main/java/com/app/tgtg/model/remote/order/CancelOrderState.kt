package com.app.tgtg.model.remote.order

/** How a cancel went; FAILED: no answer, or one the app does not know (the view model's error branch). */
enum class CancelOrderState { SUCCESS, ALREADY_CANCELLED, CANCEL_DEADLINE_EXCEEDED, FAILED }
