/*
 * Marks an item as a favorite or not, through isFavorite.
 */
package com.app.tgtg.model.remote.item.requests

data class SetFavoriteRequest(val isFavorite: Boolean)
