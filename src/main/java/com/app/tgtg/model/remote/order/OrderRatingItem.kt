/*
 * Three integer ratings and a list of reasons, compared by value.
 */
package com.app.tgtg.model.remote.order

data class OrderRatingItem(val rating: Int, val foodRating: Int, val serviceRating: Int, val reasons: List<String>)
