/*
 * The outcomes of aborting an order: success, already cancelled, or past the cancel deadline.
 */
package com.app.tgtg.model.remote.order

enum class AbortState { SUCCESS, ALREADY_CANCELLED, CANCEL_DEADLINE_EXCEEDED }
