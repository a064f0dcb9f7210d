/*
 * Item states; INACTIVE_TODAY is the only value, and an item's itemState may also be null.
 */
package com.app.tgtg.model.remote.item.response

enum class ItemState { INACTIVE_TODAY }
